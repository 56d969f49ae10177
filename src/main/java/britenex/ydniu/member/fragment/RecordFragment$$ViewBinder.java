/*
 * Connects a RecordFragment to its layout: bind stores six views in the fragment's fields and
 * sends clicks on ll_left and ll_right to its onClick, and unbind nulls those fields.
 */
package britenex.ydniu.member.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text only names
    // the target in that error.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.zjtj_tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.zjtj_tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tv_left_explain, "field 'tv_left_explain'");
    target.tv_left_explain = finder.castView(view, R.id.tv_left_explain, "field 'tv_left_explain'");
    view = finder.findRequiredView(source, R.id.tv_left_money, "field 'tv_left_money'");
    target.tv_left_money = finder.castView(view, R.id.tv_left_money, "field 'tv_left_money'");
    view = finder.findRequiredView(source, R.id.tv_right_explain, "field 'tv_right_explain'");
    target.tv_right_explain = finder.castView(view, R.id.tv_right_explain, "field 'tv_right_explain'");
    view = finder.findRequiredView(source, R.id.tv_right_money, "field 'tv_right_money'");
    target.tv_right_money = finder.castView(view, R.id.tv_right_money, "field 'tv_right_money'");
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    // Drops a click that arrives before the previous click's posted reset, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both panels call the same onClick, so it must tell them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the view fields; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tab = null;
    target.tv_left_explain = null;
    target.tv_left_money = null;
    target.tv_right_explain = null;
    target.tv_right_money = null;
  }
}
