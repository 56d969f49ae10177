/*
 * Binds NoteNumber's title text, tab strip, pager and back layout by id for ButterKnife. Clicks on
 * the back layout go to target.onClick through a debouncing listener, and unbind clears the four
 * fields. findRequiredView fails when an id is missing from the layout, naming the field in its
 * message.
 */
package britenex.ydniu.member;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NoteNumber$$ViewBinder<T extends NoteNumber> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.topKindsTitle = finder.castView(finder.findRequiredView(source, R.id.top_back_text, "field 'topKindsTitle'"), R.id.top_back_text, "field 'topKindsTitle'");
    target.noteNumberTabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'noteNumberTabs'"), R.id.tabs, "field 'noteNumberTabs'");
    target.recordViewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'recordViewPager'"), R.id.viewPager, "field 'recordViewPager'");
    // The back layout is both the ll_top_kinds field and the only click source wired here, so
    // onClick receives only this view's id.
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'll_top_kinds' and method 'onClick'");
    target.ll_top_kinds = finder.castView(view, R.id.top_ll_back, "field 'll_top_kinds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topKindsTitle = null;
    target.noteNumberTabs = null;
    target.recordViewPager = null;
    target.ll_top_kinds = null;
  }
}
