/*
 * Connects SsqFilter's annotated fields and its click handler to the inflated layout, through
 * ButterKnife.bind(this) in onCreate. bind looks up each view id under the source, casts it to the
 * field's declared type and stores it on the target. It then attaches a debouncing click listener
 * to 17 ids, and every one of them forwards to the same target.onClick. unbind sets the 31 view
 * fields back to null, so it only makes sense after bind. The click listeners set by bind stay on
 * their views.
 */
package britenex.ydniu.filter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

/**
 * The bound T extends SsqFilter lets bind write the package-private fields and call onClick
 * directly. The fields it reaches must therefore stay non-private and stay in this package.
 */
public class SsqFilter$$ViewBinder<T extends SsqFilter> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because each anonymous listener below captures it, and source is what the
   * finder searches. The lookups run in the written order, and the first missing required id
   * throws, which leaves every later field unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find overwrites it before the following cast
    // or setOnClickListener reads it.
    View view;
    // findRequiredView throws when the id is absent, instead of returning null, and the quoted
    // text only names the field in that error. castView then casts to the declared type, here
    // NoScrollGridView, and fails with the same text on a type mismatch.
    view = finder.findRequiredView(source, R.id.gridView_red, "field 'gridViewRed'");
    target.gridViewRed = finder.castView(view, R.id.gridView_red, "field 'gridViewRed'");
    view = finder.findRequiredView(source, R.id.gridView_blue, "field 'gridViewBlue'");
    target.gridViewBlue = finder.castView(view, R.id.gridView_blue, "field 'gridViewBlue'");
    view = finder.findRequiredView(source, R.id.gridView_filter_index, "field 'gridView_filter_index'");
    target.gridView_filter_index = finder.castView(view, R.id.gridView_filter_index, "field 'gridView_filter_index'");
    view = finder.findRequiredView(source, R.id.gridView_red_AndValue, "field 'gridView_red_AndValue'");
    target.gridView_red_AndValue = finder.castView(view, R.id.gridView_red_AndValue, "field 'gridView_red_AndValue'");
    view = finder.findRequiredView(source, R.id.gridView_red_spanValue, "field 'gridView_red_spanValue'");
    target.gridView_red_spanValue = finder.castView(view, R.id.gridView_red_spanValue, "field 'gridView_red_spanValue'");
    view = finder.findRequiredView(source, R.id.gridView_red_ACValue, "field 'gridView_red_ACValue'");
    target.gridView_red_ACValue = finder.castView(view, R.id.gridView_red_ACValue, "field 'gridView_red_ACValue'");
    view = finder.findRequiredView(source, R.id.gridView_red_Jo, "field 'gridViewRedJo'");
    target.gridViewRedJo = finder.castView(view, R.id.gridView_red_Jo, "field 'gridViewRedJo'");
    view = finder.findRequiredView(source, R.id.gridView_red_zh, "field 'gridViewRedZh'");
    target.gridViewRedZh = finder.castView(view, R.id.gridView_red_zh, "field 'gridViewRedZh'");
    view = finder.findRequiredView(source, R.id.gridView_red_dx, "field 'gridViewRedDx'");
    target.gridViewRedDx = finder.castView(view, R.id.gridView_red_dx, "field 'gridViewRedDx'");
    view = finder.findRequiredView(source, R.id.gridView_red_sq, "field 'gridViewRedSq'");
    target.gridViewRedSq = finder.castView(view, R.id.gridView_red_sq, "field 'gridViewRedSq'");
    view = finder.findRequiredView(source, R.id.gridView_red_blue_repeat, "field 'gridViewRedBlueRepeat'");
    target.gridViewRedBlueRepeat = finder.castView(view, R.id.gridView_red_blue_repeat, "field 'gridViewRedBlueRepeat'");
    view = finder.findRequiredView(source, R.id.gridView_blue_jo, "field 'gridViewBlueJo'");
    target.gridViewBlueJo = finder.castView(view, R.id.gridView_blue_jo, "field 'gridViewBlueJo'");
    view = finder.findRequiredView(source, R.id.gridView_blue_zh, "field 'gridViewBlueZh'");
    target.gridViewBlueZh = finder.castView(view, R.id.gridView_blue_zh, "field 'gridViewBlueZh'");
    view = finder.findRequiredView(source, R.id.gridView_blue_dx, "field 'gridViewBlueDx'");
    target.gridViewBlueDx = finder.castView(view, R.id.gridView_blue_dx, "field 'gridViewBlueDx'");
    // The same find-then-cast pattern continues here, first for the TextView labels and then for
    // the LinearLayout sections that updateLayoutVisibility shows and hides.
    view = finder.findRequiredView(source, R.id.tv_red_jo_b, "field 'tv_red_jo_b'");
    target.tv_red_jo_b = finder.castView(view, R.id.tv_red_jo_b, "field 'tv_red_jo_b'");
    view = finder.findRequiredView(source, R.id.tv_red_zh_b, "field 'tv_red_zh_b'");
    target.tv_red_zh_b = finder.castView(view, R.id.tv_red_zh_b, "field 'tv_red_zh_b'");
    view = finder.findRequiredView(source, R.id.tv_red_dx_b, "field 'tv_red_dx_b'");
    target.tv_red_dx_b = finder.castView(view, R.id.tv_red_dx_b, "field 'tv_red_dx_b'");
    view = finder.findRequiredView(source, R.id.tv_red_sq, "field 'tv_red_sq'");
    target.tv_red_sq = finder.castView(view, R.id.tv_red_sq, "field 'tv_red_sq'");
    view = finder.findRequiredView(source, R.id.tv_invest, "field 'tv_invest'");
    target.tv_invest = finder.castView(view, R.id.tv_invest, "field 'tv_invest'");
    view = finder.findRequiredView(source, R.id.ll_redValue, "field 'llRedValue'");
    target.llRedValue = finder.castView(view, R.id.ll_redValue, "field 'llRedValue'");
    view = finder.findRequiredView(source, R.id.ll_ACValue, "field 'llACValue'");
    target.llACValue = finder.castView(view, R.id.ll_ACValue, "field 'llACValue'");
    view = finder.findRequiredView(source, R.id.ll_redSpan, "field 'llRedSpan'");
    target.llRedSpan = finder.castView(view, R.id.ll_redSpan, "field 'llRedSpan'");
    view = finder.findRequiredView(source, R.id.ll_redJo, "field 'llRedJo'");
    target.llRedJo = finder.castView(view, R.id.ll_redJo, "field 'llRedJo'");
    view = finder.findRequiredView(source, R.id.ll_redZh, "field 'llRedZh'");
    target.llRedZh = finder.castView(view, R.id.ll_redZh, "field 'llRedZh'");
    view = finder.findRequiredView(source, R.id.ll_redDx, "field 'llRedDx'");
    target.llRedDx = finder.castView(view, R.id.ll_redDx, "field 'llRedDx'");
    view = finder.findRequiredView(source, R.id.ll_redSq, "field 'llRedSq'");
    target.llRedSq = finder.castView(view, R.id.ll_redSq, "field 'llRedSq'");
    view = finder.findRequiredView(source, R.id.ll_redBlueRepeat, "field 'llRedBlueRepeat'");
    target.llRedBlueRepeat = finder.castView(view, R.id.ll_redBlueRepeat, "field 'llRedBlueRepeat'");
    view = finder.findRequiredView(source, R.id.ll_blueJo, "field 'llBlueJo'");
    target.llBlueJo = finder.castView(view, R.id.ll_blueJo, "field 'llBlueJo'");
    view = finder.findRequiredView(source, R.id.ll_blueZh, "field 'llBlueZh'");
    target.llBlueZh = finder.castView(view, R.id.ll_blueZh, "field 'llBlueZh'");
    view = finder.findRequiredView(source, R.id.ll_blueDx, "field 'llBlueDx'");
    target.llBlueDx = finder.castView(view, R.id.ll_blueDx, "field 'llBlueDx'");
    // tv_title and every other field is assigned here, before onCreate reaches the init methods
    // that call setText, setVisibility or setAdapter on them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // From here the views are only looked up to receive a listener and are not stored on the
    // target. The description says method because a missing id would be reported against the
    // onClick binding.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    // DebouncingOnClickListener is ButterKnife's helper that ignores further clicks until a
    // runnable it posts after each click has run. One flag is shared by all such listeners, so two
    // near-simultaneous taps on different buttons deliver only the first.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        // Every listener passes the raw view to the same target.onClick, which tells the buttons
        // apart by view.getId().
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_random, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_recommend, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_clear, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // question1 to question11 use the same forwarding, and onClick turns each of them into a
    // dialog id for DialogUtils.
    view = finder.findRequiredView(source, R.id.question1, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question2, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question3, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question4, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question5, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question6, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question7, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question8, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question9, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question10, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question11, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the view fields are cleared. The listeners set in bind stay attached and keep their
   * reference to target for as long as the views exist.
   */
  @Override public void unbind(T target) {
    target.gridViewRed = null;
    target.gridViewBlue = null;
    target.gridView_filter_index = null;
    target.gridView_red_AndValue = null;
    target.gridView_red_spanValue = null;
    target.gridView_red_ACValue = null;
    target.gridViewRedJo = null;
    target.gridViewRedZh = null;
    target.gridViewRedDx = null;
    target.gridViewRedSq = null;
    target.gridViewRedBlueRepeat = null;
    target.gridViewBlueJo = null;
    target.gridViewBlueZh = null;
    target.gridViewBlueDx = null;
    target.tv_red_jo_b = null;
    target.tv_red_zh_b = null;
    target.tv_red_dx_b = null;
    target.tv_red_sq = null;
    target.tv_invest = null;
    target.llRedValue = null;
    target.llACValue = null;
    target.llRedSpan = null;
    target.llRedJo = null;
    target.llRedZh = null;
    target.llRedDx = null;
    target.llRedSq = null;
    target.llRedBlueRepeat = null;
    target.llBlueJo = null;
    target.llBlueZh = null;
    target.llBlueDx = null;
    target.tv_title = null;
  }
}
