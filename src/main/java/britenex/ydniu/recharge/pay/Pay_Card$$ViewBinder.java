/*
 * ButterKnife binder for Pay_Card. It assigns four view fields from the layout and sends taps on
 * the back bar and the commit button to the target's onClick. bind fails on any required id that
 * is absent.
 */
package britenex.ydniu.recharge.pay;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Pay_Card$$ViewBinder<T extends Pay_Card> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.cpr_edit_card, "field 'cprEditCard'");
    target.cprEditCard = finder.castView(view, R.id.cpr_edit_card, "field 'cprEditCard'");
    view = finder.findRequiredView(source, R.id.cpr_txt_name, "field 'cprTxtName'");
    target.cprTxtName = finder.castView(view, R.id.cpr_txt_name, "field 'cprTxtName'");
    view = finder.findRequiredView(source, R.id.cpr_txt_balance, "field 'cprTxtBalance'");
    target.cprTxtBalance = finder.castView(view, R.id.cpr_txt_balance, "field 'cprTxtBalance'");
    // Both clickable views share onClick and have no field, so the method tells them apart by the
    // view it is passed.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cpr_btn_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared; the two listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.topBackText = null;
    target.cprEditCard = null;
    target.cprTxtName = null;
    target.cprTxtBalance = null;
  }
}
