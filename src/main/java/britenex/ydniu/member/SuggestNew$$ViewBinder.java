/*
 * Binds SuggestNew's five view fields by id, casting each to the field's declared type, including
 * a RoundedImageView for the avatar. It attaches debouncing click listeners to three views: back,
 * commit and history. All three call the same onViewClicked, which tells them apart by view id.
 * findRequiredView fails when an id is missing, and the quoted description names the field or
 * method involved. unbind nulls the five fields but leaves the listeners attached.
 */
package britenex.ydniu.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;

public class SuggestNew$$ViewBinder<T extends SuggestNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.sug_userName, "field 'sugUserName'");
    target.sugUserName = finder.castView(view, R.id.sug_userName, "field 'sugUserName'");
    view = finder.findRequiredView(source, R.id.edit_question_title, "field 'editQuestionTitle'");
    target.editQuestionTitle = finder.castView(view, R.id.edit_question_title, "field 'editQuestionTitle'");
    view = finder.findRequiredView(source, R.id.edit_question_content, "field 'editQuestionContent'");
    target.editQuestionContent = finder.castView(view, R.id.edit_question_content, "field 'editQuestionContent'");
    // The field is userPhoto while the id is sug_roundImage. The description string uses the field
    // name, so a lookup error points at the field.
    view = finder.findRequiredView(source, R.id.sug_roundImage, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.sug_roundImage, "field 'userPhoto'");
    // The local view variable is reused. These three views get listeners but are not stored in
    // fields.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // A debounced click keeps a fast double tap from calling onViewClicked twice, which here would
    // start two submissions.
    view = finder.findRequiredView(source, R.id.suggest_commit, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The history button opens SuggestList through the same onViewClicked dispatch.
    view = finder.findRequiredView(source, R.id.sug_history, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The click listeners on the back, commit and history views stay in place after unbind.
    target.topBackText = null;
    target.sugUserName = null;
    target.editQuestionTitle = null;
    target.editQuestionContent = null;
    target.userPhoto = null;
  }
}
