/*
 * Connects MsgAndSuggest to its layout for ButterKnife. bind stores the two top choice labels as
 * textMsg and textSuggest and sends their taps, and the back area's, to target.onClick. unbind
 * nulls the two fields.
 */
package britenex.ydniu.member;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MsgAndSuggest$$ViewBinder<T extends MsgAndSuggest> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // top_choice_l fills textMsg and top_choice_r fills textSuggest; swapping the ids in the
    // layout swaps which field each label lands in.
    view = finder.findRequiredView(source, R.id.top_choice_l, "field 'textMsg' and method 'onClick'");
    target.textMsg = finder.castView(view, R.id.top_choice_l, "field 'textMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_choice_r, "field 'textSuggest' and method 'onClick'");
    target.textSuggest = finder.castView(view, R.id.top_choice_r, "field 'textSuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area gets a handler but no field.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.textMsg = null;
    target.textSuggest = null;
  }
}
