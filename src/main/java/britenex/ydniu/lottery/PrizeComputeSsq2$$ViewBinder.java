/*
 * Binds the two-colour-ball prize screen's views to the matching fields of a PrizeComputeSsq2
 * target, and sends taps on two views to its onViewClicked method. bind looks up each view by
 * resource ID in the given source, casts it to the field's widget type and stores it, then
 * attaches debounced click listeners. unbind clears the same thirteen fields. bind has to run
 * after the layout is inflated, because every lookup here is required.
 */
package britenex.ydniu.lottery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.LinearLayoutList;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T lets bind write straight to the target's fields, which is why those fields are
 * declared without private in PrizeComputeSsq2.
 */
public class PrizeComputeSsq2$$ViewBinder<T extends britenex.ydniu.lottery.PrizeComputeSsq2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field if the ID is absent from
    // the source. castView then checks the widget type, so changing a view's class in the layout
    // fails here at bind time.
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = (TextView) finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.spinner_red1, "field 'spinnerRed1'");
    target.spinnerRed1 = (Spinner) finder.castView(view, R.id.spinner_red1, "field 'spinnerRed1'");
    view = finder.findRequiredView(source, R.id.spinner_blue1, "field 'spinnerBlue1'");
    target.spinnerBlue1 = (Spinner) finder.castView(view, R.id.spinner_blue1, "field 'spinnerBlue1'");
    view = finder.findRequiredView(source, R.id.spinner_redBile1, "field 'spinnerRedBile1'");
    target.spinnerRedBile1 = (Spinner) finder.castView(view, R.id.spinner_redBile1, "field 'spinnerRedBile1'");
    view = finder.findRequiredView(source, R.id.spinner_red2, "field 'spinnerRed2'");
    target.spinnerRed2 = (Spinner) finder.castView(view, R.id.spinner_red2, "field 'spinnerRed2'");
    view = finder.findRequiredView(source, R.id.spinner_blue2, "field 'spinnerBlue2'");
    target.spinnerBlue2 = (Spinner) finder.castView(view, R.id.spinner_blue2, "field 'spinnerBlue2'");
    view = finder.findRequiredView(source, R.id.spinner_redBile2, "field 'spinnerRedBile2'");
    target.spinnerRedBile2 = (Spinner) finder.castView(view, R.id.spinner_redBile2, "field 'spinnerRedBile2'");
    view = finder.findRequiredView(source, R.id.text_win, "field 'textWin'");
    target.textWin = (TextView) finder.castView(view, R.id.text_win, "field 'textWin'");
    view = finder.findRequiredView(source, R.id.win_rules_list, "field 'listRules'");
    target.listRules = (LinearLayoutList) finder.castView(view, R.id.win_rules_list, "field 'listRules'");
    view = finder.findRequiredView(source, R.id.win_prize_list, "field 'listPrize'");
    target.listPrize = (LinearLayoutList) finder.castView(view, R.id.win_prize_list, "field 'listPrize'");
    view = finder.findRequiredView(source, R.id.win_details, "field 'layoutWinDetails'");
    target.layoutWinDetails = (LinearLayout) finder.castView(view, R.id.win_details, "field 'layoutWinDetails'");
    view = finder.findRequiredView(source, R.id.text_redBall1, "field 'textRedBall1'");
    target.textRedBall1 = (TextView) finder.castView(view, R.id.text_redBall1, "field 'textRedBall1'");
    view = finder.findRequiredView(source, R.id.text_redBall2, "field 'textRedBall2'");
    target.textRedBall2 = (TextView) finder.castView(view, R.id.text_redBall2, "field 'textRedBall2'");
    // The back button and the calculate button share one handler, and onViewClicked tells them
    // apart by view ID. DebouncingOnClickListener drops clicks that follow too quickly, so a
    // double tap does not run the handler twice.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // This is the same handler as the back button; a tap here makes onViewClicked run the prize
    // calculation.
    view = finder.findRequiredView(source, R.id.lottery_prize, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to their views, so
    // the target must not read these fields after unbind.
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
  }
}
