/*
 * Connects a Login1 screen to its views. bind looks up each id in source through the finder and
 * stores the six views that Login1 keeps as fields. It sends clicks on three of those views, and
 * on six more buttons, to the one target.onClick(View), which tells them apart by id. Each
 * listener is ButterKnife's DebouncingOnClickListener, which drops further taps until the current
 * click has been handled. unbind clears only the stored fields and leaves the listeners on the
 * views.
 */
package britenex.ydniu.login;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Login1$$ViewBinder<T extends Login1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the text names the field in
    // that error, so a layout without this view fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.edit_UserName, "field 'editUserName'");
    target.editUserName = finder.castView(view, R.id.edit_UserName, "field 'editUserName'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    // One lookup serves both the field and the click listener, so the description names both for
    // the error message.
    view = finder.findRequiredView(source, R.id.chk_save_pwd, "field 'chkSavePwd' and method 'onClick'");
    target.chkSavePwd = finder.castView(view, R.id.chk_save_pwd, "field 'chkSavePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_username, "field 'flUsername'");
    target.flUsername = finder.castView(view, R.id.fl_username, "field 'flUsername'");
    view = finder.findRequiredView(source, R.id.image_accounts, "field 'layout_account' and method 'onClick'");
    target.layout_account = finder.castView(view, R.id.image_accounts, "field 'layout_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_eye_open, "field 'll_eye_open' and method 'onClick'");
    target.ll_eye_open = finder.castView(view, R.id.ll_eye_open, "field 'll_eye_open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the ids are looked up only to attach a listener, because Login1 keeps no field
    // for these views.
    view = finder.findRequiredView(source, R.id.text_find_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.remember_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.weChat_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the six fields that bind sets, so this list must change whenever bind gains or
   * loses a field.
   */
  @Override public void unbind(T target) {
    target.editUserName = null;
    target.editPwd = null;
    target.chkSavePwd = null;
    target.flUsername = null;
    target.layout_account = null;
    target.ll_eye_open = null;
  }
}
