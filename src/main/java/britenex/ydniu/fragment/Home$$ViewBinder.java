/*
 * Connects the views of an inflated Home layout to Home's fields and sends their taps to
 * Home.onClick. bind looks up each id in the source through the Finder, casts it and stores it on
 * the target, and attaches a debouncing click listener to the clickable ones; unbind clears the
 * stored fields again. Nine ids become fields and ten get a click listener, four of them both, so
 * bind must run before Home touches any of these fields.
 */
package britenex.ydniu.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Home$$ViewBinder<T extends Home> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, and the description string names the
   * field or method in that error. Steps run in order, so a missing id stops binding partway and
   * leaves the fields bound before it set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewFlow, "field 'viewFlow'");
    // castView converts the found View to the declared field type, so the layout element behind
    // each id must match that type or binding fails with the same description.
    target.viewFlow = finder.castView(view, R.id.viewFlow, "field 'viewFlow'");
    view = finder.findRequiredView(source, R.id.viewFlow_indicator, "field 'viewFlowIndicator'");
    target.viewFlowIndicator = finder.castView(view, R.id.viewFlow_indicator, "field 'viewFlowIndicator'");
    view = finder.findRequiredView(source, R.id.layout_title_dlt, "field 'layoutDlt' and method 'onClick'");
    target.layoutDlt = finder.castView(view, R.id.layout_title_dlt, "field 'layoutDlt'");
    // Every listener forwards the tapped view to the single onClick method, which branches on the
    // view id. DebouncingOnClickListener drops a tap that arrives in quick succession after
    // another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_fc3d, "field 'layoutFc3d' and method 'onClick'");
    target.layoutFc3d = finder.castView(view, R.id.layout_title_fc3d, "field 'layoutFc3d'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_ssq, "field 'layoutSsq' and method 'onClick'");
    target.layoutSsq = finder.castView(view, R.id.layout_title_ssq, "field 'layoutSsq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_open_ball, "field 'layoutBall'");
    target.layoutBall = finder.castView(view, R.id.layout_open_ball, "field 'layoutBall'");
    view = finder.findRequiredView(source, R.id.open_issue, "field 'openIssue'");
    target.openIssue = finder.castView(view, R.id.open_issue, "field 'openIssue'");
    view = finder.findRequiredView(source, R.id.next_issue_openTime, "field 'nextOpenTime'");
    target.nextOpenTime = finder.castView(view, R.id.next_issue_openTime, "field 'nextOpenTime'");
    view = finder.findRequiredView(source, R.id.ll_filter_dlt, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = finder.castView(view, R.id.ll_filter_dlt, "field 'layoutFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The ids from here on have no field, only a click listener. The only reference to each
    // listener is the view it is set on.
    view = finder.findRequiredView(source, R.id.ll_open_lottery, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_match_live, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llMissChart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_ssq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_fc3d, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.home_recommend2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the nine fields are nulled here. The click listeners stay attached to their views and
   * still reference the target.
   */
  @Override public void unbind(T target) {
    target.viewFlow = null;
    target.viewFlowIndicator = null;
    target.layoutDlt = null;
    target.layoutFc3d = null;
    target.layoutSsq = null;
    target.layoutBall = null;
    target.openIssue = null;
    target.nextOpenTime = null;
    target.layoutFilter = null;
  }
}
