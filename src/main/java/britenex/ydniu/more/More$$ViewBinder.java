/*
 * ButterKnife binder for More. It fills three text fields from the layout and connects ten
 * clickable views, all to the one onClick of the target. bind needs every listed id in the source
 * layout. unbind later drops the field references but leaves the listeners on the views.
 */
package britenex.ydniu.more;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class More$$ViewBinder<T extends More> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned before listeners. findRequiredView throws on the first absent id, so an id
   * missing from the layout stops bind part way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_version, "field 'text_version'");
    target.text_version = finder.castView(view, R.id.app_version, "field 'text_version'");
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    // topTextR is the only view here that is both kept as a field and used as a click source.
    view = finder.findRequiredView(source, R.id.top_text_r, "field 'topTextR' and method 'onClick'");
    target.topTextR = finder.castView(view, R.id.top_text_r, "field 'topTextR'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click sources only and no reference to them is kept. onClick must
    // tell them apart by the View it receives.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these rows gets its own debounced listener, so a double tap on one row is dropped
    // while taps on different rows are handled independently.
    view = finder.findRequiredView(source, R.id.about_layout1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout_net, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout7, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_local, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_suggest, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable view; like the others, it forwards to the same onClick with itself as the
    // argument.
    view = finder.findRequiredView(source, R.id.help_qitu_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the three fields bind assigned. The ten click listeners are not removed and remain
   * on their views.
   */
  @Override public void unbind(T target) {
    target.text_version = null;
    target.topBackText = null;
    target.topTextR = null;
  }
}
