/*
 * Connects a PrizeCompute screen to its layout. bind looks up each required view by id in the
 * source and casts it into the matching field of the target. It also installs click listeners on
 * the back area and the calculate button, and both call target.onViewClicked. unbind clears the
 * same fields; the click listeners set in bind stay on the views.
 */
package britenex.ydniu.lottery;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PrizeCompute$$ViewBinder<T extends britenex.ydniu.lottery.PrizeCompute> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so every id listed here must
   * exist in the layout the target inflated before bind runs. The quoted string only names the
   * field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by castView into the field's declared type, so changing a widget's
    // type in the layout means changing the field type in PrizeCompute too.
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
    view = finder.findRequiredView(source, R.id.spinner_blueBile1, "field 'spinnerBlueBile1'");
    target.spinnerBlueBile1 = finder.castView(view, R.id.spinner_blueBile1, "field 'spinnerBlueBile1'");
    view = finder.findRequiredView(source, R.id.spinner_bluebile2, "field 'spinnerBlueBile2'");
    target.spinnerBlueBile2 = finder.castView(view, R.id.spinner_bluebile2, "field 'spinnerBlueBile2'");
    // The back area and the calculate button share one handler, and onViewClicked tells them apart
    // by the clicked view's id. DebouncingOnClickListener drops a click that arrives while an
    // earlier one is still pending, so a quick double tap runs the handler once.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The calculate button goes through the same debouncing as the back area, so a quick double
    // tap still starts only one calculation.
    view = finder.findRequiredView(source, R.id.lottery_prize, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind. The listeners stay on the views, and onViewClicked and
   * showResult read these fields, so they depend on bind having run and unbind not yet.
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
    target.spinnerBlueBile1 = null;
    target.spinnerBlueBile2 = null;
  }
}
