/*
 * Connects Reward to its layout for ButterKnife. bind stores the left and right labels and the
 * date text. It forwards taps on both labels, the back area and the date row to one
 * target.onClick, which must tell them apart by id. unbind nulls only the three fields.
 */
package britenex.ydniu.member;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Reward$$ViewBinder<T extends Reward> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws in findRequiredView, so every id here must exist in the layout that is
    // bound.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rewardDate is the text, while the layout_reward_date row below carries the click handler.
    view = finder.findRequiredView(source, R.id.reward_date, "field 'rewardDate'");
    target.rewardDate = finder.castView(view, R.id.reward_date, "field 'rewardDate'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is a click target only, with no field for unbind to clear.
    view = finder.findRequiredView(source, R.id.layout_reward_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvRight = null;
    target.rewardDate = null;
  }
}
