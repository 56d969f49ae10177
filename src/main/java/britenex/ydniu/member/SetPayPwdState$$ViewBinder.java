/*
 * Connects SetPayPwdState to its layout for ButterKnife. bind stores the old, new and confirm
 * password inputs, the title, the explanation text and a switch image. It forwards taps on the
 * switch, the back area, commit and forgot-password to the one target.onClick. unbind nulls the
 * six fields but leaves the listeners in place.
 */
package britenex.ydniu.member;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SetPayPwdState$$ViewBinder<T extends SetPayPwdState> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three password inputs are required; a layout without one of them makes bind throw.
    view = finder.findRequiredView(source, R.id.edit_old_payPwd, "field 'editOldPwd'");
    target.editOldPwd = finder.castView(view, R.id.edit_old_payPwd, "field 'editOldPwd'");
    view = finder.findRequiredView(source, R.id.edit_new_payPwd, "field 'editNewPwd'");
    target.editNewPwd = finder.castView(view, R.id.edit_new_payPwd, "field 'editNewPwd'");
    view = finder.findRequiredView(source, R.id.edit_sure_payPwd, "field 'editSurePwd'");
    target.editSurePwd = finder.castView(view, R.id.edit_sure_payPwd, "field 'editSurePwd'");
    // The title field is bound to top_back_text, the same id that FoundList$$ViewBinder binds as
    // topBackText.
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.top_back_text, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_PayPwd_explain, "field 'textPwdExplain'");
    target.textPwdExplain = finder.castView(view, R.id.text_PayPwd_explain, "field 'textPwdExplain'");
    // imageSwitch is both a field and a click target, so one found view serves both.
    view = finder.findRequiredView(source, R.id.image_switch, "field 'imageSwitch' and method 'onClick'");
    target.imageSwitch = finder.castView(view, R.id.image_switch, "field 'imageSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Commit and forgot-password are click targets only, with no field.
    view = finder.findRequiredView(source, R.id.text_commit_payPwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_forgotPayPwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the six fields set in bind, dropping the target's references to the old input and text
   * views.
   */
  @Override public void unbind(T target) {
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editSurePwd = null;
    target.textTitle = null;
    target.textPwdExplain = null;
    target.imageSwitch = null;
  }
}
