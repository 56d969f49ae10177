/*
 * Wires a Recommend fragment's views to its fields and its column selector to its click handler.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * target, then routes clicks on ll_selected_lotId through a debouncing listener to target.onClick;
 * unbind sets the four view fields back to null.
 */
package britenex.ydniu.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Recommend$$ViewBinder<T extends Recommend> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_pay_tv_title, "field 'topPayTvTitle'");
    target.topPayTvTitle = finder.castView(view, R.id.top_pay_tv_title, "field 'topPayTvTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tab'");
    target.tab = finder.castView(view, R.id.tabs, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    // arrow is declared as a plain View, so no cast is needed.
    target.arrow = view;
    view = finder.findRequiredView(source, R.id.ll_selected_lotId, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topPayTvTitle = null;
    target.tab = null;
    target.viewPager = null;
    target.arrow = null;
  }
}
