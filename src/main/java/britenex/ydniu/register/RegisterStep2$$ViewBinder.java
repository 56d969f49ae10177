/*
 * Connects RegisterStep2's views. bind stores the view with id edit_pwd in editCode and sends
 * clicks on llBack, llClose and tvSure to the target's onClick through debouncing listeners.
 */
package britenex.ydniu.register;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterStep2$$ViewBinder<T extends RegisterStep2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout missing one of these ids fails at bind time,
    // and the quoted text names the field or method involved.
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_pwd, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.llBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only editCode is cleared. The listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.editCode = null;
  }
}
