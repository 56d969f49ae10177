/*
 * Connects PrizeCompute3D's annotated view fields and its single click handler to the inflated
 * layout. bind looks up each required view by id, casts it into the matching package-visible field
 * of the target, and gives five views a listener that forwards the click to target.onViewClicked.
 * unbind undoes only the field half: it clears the references, so it belongs after bind on the
 * same target, and the target must not use its view fields once it has run.
 */
package britenex.ydniu.lottery;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * 投注奖金预测
 */
public class PrizeCompute3D$$ViewBinder<T extends PrizeCompute3D> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind(this) is called, with the activity as both target and source. The
   * local view is reused for every lookup, so each cast and each setOnClickListener must come
   * right after its own findRequiredView, before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife uses the quoted description to name the field in the exception it throws when
    // the id is missing from the layout or the view has the wrong type, so a renamed field needs
    // this text changed too if errors are to stay readable.
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.spinner_red1, "field 'spinnerRed1'");
    target.spinnerRed1 = finder.castView(view, R.id.spinner_red1, "field 'spinnerRed1'");
    view = finder.findRequiredView(source, R.id.spinner_blue1, "field 'spinnerBlue1'");
    target.spinnerBlue1 = finder.castView(view, R.id.spinner_blue1, "field 'spinnerBlue1'");
    view = finder.findRequiredView(source, R.id.spinner_redBile1, "field 'spinnerRedBile1'");
    target.spinnerRedBile1 = finder.castView(view, R.id.spinner_redBile1, "field 'spinnerRedBile1'");
    view = finder.findRequiredView(source, R.id.spinner_red2, "field 'spinnerRed2'");
    target.spinnerRed2 = finder.castView(view, R.id.spinner_red2, "field 'spinnerRed2'");
    view = finder.findRequiredView(source, R.id.spinner_blue2, "field 'spinnerBlue2'");
    target.spinnerBlue2 = finder.castView(view, R.id.spinner_blue2, "field 'spinnerBlue2'");
    view = finder.findRequiredView(source, R.id.spinner_redBile2, "field 'spinnerRedBile2'");
    target.spinnerRedBile2 = finder.castView(view, R.id.spinner_redBile2, "field 'spinnerRedBile2'");
    view = finder.findRequiredView(source, R.id.text_win, "field 'textWin'");
    target.textWin = finder.castView(view, R.id.text_win, "field 'textWin'");
    view = finder.findRequiredView(source, R.id.win_rules_list, "field 'listRules'");
    target.listRules = finder.castView(view, R.id.win_rules_list, "field 'listRules'");
    view = finder.findRequiredView(source, R.id.win_prize_list, "field 'listPrize'");
    target.listPrize = finder.castView(view, R.id.win_prize_list, "field 'listPrize'");
    view = finder.findRequiredView(source, R.id.win_details, "field 'layoutWinDetails'");
    target.layoutWinDetails = finder.castView(view, R.id.win_details, "field 'layoutWinDetails'");
    view = finder.findRequiredView(source, R.id.text_redBall1, "field 'textRedBall1'");
    target.textRedBall1 = finder.castView(view, R.id.text_redBall1, "field 'textRedBall1'");
    view = finder.findRequiredView(source, R.id.text_redBall2, "field 'textRedBall2'");
    target.textRedBall2 = finder.castView(view, R.id.text_redBall2, "field 'textRedBall2'");
    // The id layout_zu fills layoutZu3, the block shown when playType is 1. The id and the field
    // name differ here, so search by id, not by field name, when changing the layout.
    view = finder.findRequiredView(source, R.id.layout_zu, "field 'layoutZu3'");
    target.layoutZu3 = finder.castView(view, R.id.layout_zu, "field 'layoutZu3'");
    view = finder.findRequiredView(source, R.id.layout_zu6, "field 'layoutZu6'");
    target.layoutZu6 = finder.castView(view, R.id.layout_zu6, "field 'layoutZu6'");
    view = finder.findRequiredView(source, R.id.position_3d_zhi, "field 'layout_zhi'");
    target.layout_zhi = finder.castView(view, R.id.position_3d_zhi, "field 'layout_zhi'");
    // The three title views are both fields and click sources. The target's switch on view id
    // tells them apart, which is why all five listeners can share one handler.
    view = finder.findRequiredView(source, R.id.text_title_zu6, "field 'textTitleZu6' and method 'onViewClicked'");
    target.textTitleZu6 = finder.castView(view, R.id.text_title_zu6, "field 'textTitleZu6'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title_zu3, "field 'textTitleZu3' and method 'onViewClicked'");
    target.textTitleZu3 = finder.castView(view, R.id.text_title_zu3, "field 'textTitleZu3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title_zhi, "field 'textTitleZhi' and method 'onViewClicked'");
    target.textTitleZhi = finder.castView(view, R.id.text_title_zhi, "field 'textTitleZhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_zu11, "field 'spinnerZu11'");
    target.spinnerZu11 = finder.castView(view, R.id.spinner_zu11, "field 'spinnerZu11'");
    view = finder.findRequiredView(source, R.id.spinner_zu1, "field 'spinnerZu1'");
    target.spinnerZu1 = finder.castView(view, R.id.spinner_zu1, "field 'spinnerZu1'");
    view = finder.findRequiredView(source, R.id.spinner_zu1_win, "field 'spinnerZu1Win'");
    target.spinnerZu1Win = finder.castView(view, R.id.spinner_zu1_win, "field 'spinnerZu1Win'");
    view = finder.findRequiredView(source, R.id.spinner_zu11_win, "field 'spinnerZu11Win'");
    target.spinnerZu11Win = finder.castView(view, R.id.spinner_zu11_win, "field 'spinnerZu11Win'");
    view = finder.findRequiredView(source, R.id.spinner_zu6, "field 'spinnerZu6'");
    target.spinnerZu6 = finder.castView(view, R.id.spinner_zu6, "field 'spinnerZu6'");
    view = finder.findRequiredView(source, R.id.spinner_zu6_win, "field 'spinnerZu6Win'");
    target.spinnerZu6Win = finder.castView(view, R.id.spinner_zu6_win, "field 'spinnerZu6Win'");
    // The back and compute views have no field and are looked up only to attach a listener, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lottery_prize, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all 25 fields set in bind. The click listeners stay attached to their views, which are
   * left unchanged.
   */
  @Override public void unbind(T target) {
    target.topBackText = null;
    target.spinnerRed1 = null;
    target.spinnerBlue1 = null;
    target.spinnerRedBile1 = null;
    target.spinnerRed2 = null;
    target.spinnerBlue2 = null;
    target.spinnerRedBile2 = null;
    target.textWin = null;
    target.listRules = null;
    target.listPrize = null;
    target.layoutWinDetails = null;
    target.textRedBall1 = null;
    target.textRedBall2 = null;
    target.layoutZu3 = null;
    target.layoutZu6 = null;
    target.layout_zhi = null;
    target.textTitleZu6 = null;
    target.textTitleZu3 = null;
    target.textTitleZhi = null;
    target.spinnerZu11 = null;
    target.spinnerZu1 = null;
    target.spinnerZu1Win = null;
    target.spinnerZu11Win = null;
    target.spinnerZu6 = null;
    target.spinnerZu6Win = null;
  }
}
