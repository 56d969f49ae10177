/*
 * Wires LotteryBook's tab strip, pager and back-title text to the views of the layout it is bound
 * to, and sends clicks on the back area to the target's onClick. unbind clears only the three
 * fields, because the back area is never stored in a field.
 */
package britenex.ydniu.book;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LotteryBook$$ViewBinder<T extends LotteryBook> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails here with the quoted
    // field or method name in the message.
    view = finder.findRequiredView(source, R.id.account_tabs, "field 'accountTabs'");
    target.accountTabs = finder.<PagerSlidingTabStrip>castView(view, R.id.account_tabs, "field 'accountTabs'");
    view = finder.findRequiredView(source, R.id.account_pager, "field 'accountPager'");
    target.accountPager = finder.<ViewPager>castView(view, R.id.account_pager, "field 'accountPager'");
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.<TextView>castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.accountTabs = null;
    target.accountPager = null;
    target.topBackText = null;
  }
}
