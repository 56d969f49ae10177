/*
 * Connects a RegisterStep3 screen to its layout. bind finds the password field and three clickable
 * views in the source, and sends every click to the target's single onClick. unbind clears the
 * field reference. findRequiredView fails when an id is missing, so the layout must contain all
 * four ids.
 */
package britenex.ydniu.register;

import android.view.View;
import android.widget.EditText;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterStep3$$ViewBinder<T extends RegisterStep3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.edit_pwd = finder.castView(finder.findRequiredView(source, R.id.edit_pwd, "field 'edit_pwd'"), R.id.edit_pwd, "field 'edit_pwd'");
    View view;
    view = finder.findRequiredView(source, R.id.llBack, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled. A quick double tap on tvSure therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the field reference is cleared, and the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.edit_pwd = null;
  }
}
