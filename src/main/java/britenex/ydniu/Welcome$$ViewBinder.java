/*
 * Binds the welcome_img view into Welcome.imagePage and sends its clicks to Welcome.onClick
 * through a debouncing listener. unbind clears the field again.
 */
package britenex.ydniu;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Welcome$$ViewBinder<T extends Welcome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_img, "field 'imagePage' and method 'onClick'");
    target.imagePage = finder.castView(view, R.id.welcome_img, "field 'imagePage'");
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imagePage = null;
  }
}
