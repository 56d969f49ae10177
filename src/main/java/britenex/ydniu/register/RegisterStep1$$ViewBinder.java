/*
 * Connects RegisterStep1's views and click handling. bind looks up each required view by id,
 * stores the edit_pwd view in editPhone and the tvXieYi view in tvXieYi, and routes clicks on
 * llBack, llClose, tvSure and llXieYi to the target's onClick. unbind clears the two fields but
 * leaves the listeners in place.
 */
package britenex.ydniu.register;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterStep1$$ViewBinder<T extends RegisterStep1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws for an id missing from the layout, and the quoted text names the
    // field or method in that error. The field editPhone is filled from the view whose id is
    // edit_pwd.
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_pwd, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.tvXieYi, "field 'tvXieYi'");
    target.tvXieYi = finder.castView(view, R.id.tvXieYi, "field 'tvXieYi'");
    view = finder.findRequiredView(source, R.id.llBack, "method 'onClick'");
    // Each listener passes the clicked View on, so onClick tells the four controls apart by their
    // ids.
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
    view = finder.findRequiredView(source, R.id.llXieYi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editPhone = null;
    target.tvXieYi = null;
  }
}
