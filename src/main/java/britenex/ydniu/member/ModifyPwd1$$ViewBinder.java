/*
 * Binds ModifyPwd1's views by id for ButterKnife. bind looks up each required view in source,
 * casts and stores the ones that are fields, and routes clicks on the background, eye toggles,
 * back and commit views to target.onClick through debouncing listeners. The back and commit views
 * get only a listener, no field. unbind clears the same five fields afterwards. findRequiredView
 * fails on a missing id, and its description string names the field and method involved.
 */
package britenex.ydniu.member;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ModifyPwd1$$ViewBinder<T extends ModifyPwd1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same View serves as both the field and the click source, so it is looked up once and
    // reused.
    view = finder.findRequiredView(source, R.id.member_change_pwd_layout, "field 'layout' and method 'onClick'");
    target.layout = finder.castView(view, R.id.member_change_pwd_layout, "field 'layout'");
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_old = finder.castView(finder.findRequiredView(source, R.id.change_pwd_edit_old, "field 'edit_old'"), R.id.change_pwd_edit_old, "field 'edit_old'");
    target.edit_new = finder.castView(finder.findRequiredView(source, R.id.change_pwd_edit_new, "field 'edit_new'"), R.id.change_pwd_edit_new, "field 'edit_new'");
    view = finder.findRequiredView(source, R.id.old_open, "field 'old_open' and method 'onClick'");
    // Stored as a plain View, so no cast is needed.
    target.old_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_open, "field 'new_open' and method 'onClick'");
    target.new_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here; ModifyPwd1 has no field for the back view.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_pwd_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.edit_old = null;
    target.edit_new = null;
    target.old_open = null;
    target.new_open = null;
  }
}
