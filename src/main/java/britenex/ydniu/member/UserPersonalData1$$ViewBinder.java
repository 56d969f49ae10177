/*
 * Binds the profile screen's views and click handlers for UserPersonalData1. bind() looks up four
 * required views by id and casts them into the target's fields, then attaches one debouncing
 * listener to each of five clickable ids, and every listener forwards to the target's single
 * onClick(View). unbind() clears only the four view fields.
 */
package britenex.ydniu.member;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;

public class UserPersonalData1$$ViewBinder<T extends UserPersonalData1> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView fails with an error naming the quoted field or method if the id is
   * missing from the layout, so the layout must contain all nine ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.user_photo_image, "field 'userPhotoImage'");
    target.userPhotoImage = finder.castView(view, R.id.user_photo_image, "field 'userPhotoImage'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap opens only one screen.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photo_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bindNickName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_phoneNum, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The click listeners are not removed here; they stay on the views and still point at the
   * target.
   */
  @Override public void unbind(T target) {
    target.topBackText = null;
    target.userPhotoImage = null;
    target.tvNickName = null;
    target.tvNumber = null;
  }
}
