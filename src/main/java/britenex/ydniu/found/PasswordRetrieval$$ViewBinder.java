/*
 * Implements ButterKnife's ViewBinder for PasswordRetrieval. bind looks up each required view in
 * source, sets the five view fields on the target, and connects five views' clicks to
 * target.onClick through DebouncingOnClickListener. unbind sets the fields back to null.
 */
package britenex.ydniu.found;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PasswordRetrieval$$ViewBinder<T extends PasswordRetrieval> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // editPhone is bound to R.id.edit_pwd. findRequiredView throws if the view is absent, and
        // the string names the field in that error.
        view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPhone'");
        target.editPhone = finder.castView(view, R.id.edit_pwd, "field 'editPhone'");
        view = finder.findRequiredView(source, R.id.ll_eye_open, "field 'llEyeOpen' and method 'onClick'");
        target.llEyeOpen = finder.castView(view, R.id.ll_eye_open, "field 'llEyeOpen'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap
        // reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.editTextNewPsw, "field 'editTextNewPsw'");
        target.editTextNewPsw = finder.castView(view, R.id.editTextNewPsw, "field 'editTextNewPsw'");
        view = finder.findRequiredView(source, R.id.editTextCode, "field 'editTextCode'");
        target.editTextCode = finder.castView(view, R.id.editTextCode, "field 'editTextCode'");
        // llBack, tvSure and llClose have no field; they only get the click handler.
        view = finder.findRequiredView(source, R.id.llBack, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSure, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llClose, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.editPhone = null;
        target.llEyeOpen = null;
        target.tvGetCode = null;
        target.editTextNewPsw = null;
        target.editTextCode = null;
    }
}
