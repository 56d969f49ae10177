/*
 * Binds UserCenter2's views for ButterKnife: it stores roundImage and tvUserName into the target's
 * fields and sends clicks on roundImage and four layout rows to target.onClick. unbind clears the
 * two stored fields.
 */
package britenex.ydniu.fragment;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;

public class UserCenter2$$ViewBinder<T extends UserCenter2> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout; the text names the field
        // and method in that error.
        view = finder.findRequiredView(source, R.id.roundImage, "field 'roundImage' and method 'onClick'");
        target.roundImage = finder.castView(view, R.id.roundImage, "field 'roundImage'");
        // Each click passes through a DebouncingOnClickListener before onClick, filtering rapid
        // repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvUserName = finder.castView(
                finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'"), R.id.tv_userName, "field 'tvUserName'");
        // The rows are looked up only to attach listeners and are not stored on the target.
        view = finder.findRequiredView(source, R.id.llUserInfo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.llSetting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.llNote, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.llSuggest, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared; the click listeners stay attached to the views.
        target.roundImage = null;
        target.tvUserName = null;
    }
}
