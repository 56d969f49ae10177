/*
 * Binds More1 to its views as ButterKnife's generated binder. bind finds app_version and stores it
 * in text_version, then attaches a debouncing click listener to four rows that all forward to
 * More1.onClick. unbind clears the field.
 */
package britenex.ydniu.more;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class More1$$ViewBinder<T extends More1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so activity_more1
    // must contain every id used here.
    view = finder.findRequiredView(source, R.id.app_version, "field 'text_version'");
    target.text_version = finder.castView(view, R.id.app_version, "field 'text_version'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout7, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.help_qitu_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field is cleared. The click listeners stay on the views and keep their reference to
   * target.
   */
  @Override public void unbind(T target) {
    target.text_version = null;
  }
}
