/*
 * Binds the fragment's tab strip and view pager by resource id and casts each into its field;
 * unbind nulls both so the fragment drops the views.
 */
package britenex.ydniu.book.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;

public class BookList$$ViewBinder<T extends BookList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.viewPager = null;
  }
}
