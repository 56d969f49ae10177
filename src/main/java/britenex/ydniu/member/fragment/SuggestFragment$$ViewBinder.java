/*
 * ButterKnife binder for SuggestFragment. It fills the fragment's list, five category texts and
 * edit box from the layout, and sends taps on the categories and the commit button to the
 * fragment's single onClick. bind must run once the layout exists and before the fragment reads
 * these fields. unbind nulls the same fields afterwards.
 */
package britenex.ydniu.member.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SuggestFragment$$ViewBinder<T extends SuggestFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder looks each id up in source. findRequiredView fails when an id is absent, so the layout
   * given as source must hold every id below. The quoted text names the field or method for that
   * failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_suggest, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_suggest, "field 'mListView'");
    // The five category texts and the commit button all call the same target.onClick. That method
    // therefore gets the tapped view as p0 and must branch on it to know which one fired.
    view = finder.findRequiredView(source, R.id.suggest_scheme, "field 'text_schemes' and method 'onClick'");
    target.text_schemes = finder.castView(view, R.id.suggest_scheme, "field 'text_schemes'");
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_cztk, "field 'text_recharge' and method 'onClick'");
    target.text_recharge = finder.castView(view, R.id.suggest_cztk, "field 'text_recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_cpxh, "field 'text_numberPick' and method 'onClick'");
    target.text_numberPick = finder.castView(view, R.id.suggest_cpxh, "field 'text_numberPick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_bssj, "field 'text_matchData' and method 'onClick'");
    target.text_matchData = finder.castView(view, R.id.suggest_bssj, "field 'text_matchData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_other, "field 'text_other' and method 'onClick'");
    target.text_other = finder.castView(view, R.id.suggest_other, "field 'text_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mEdit_content is kept as a field with no listener. The commit button just below is the
    // reverse: it gets a listener but no field.
    view = finder.findRequiredView(source, R.id.ls_edit_content, "field 'mEdit_content'");
    target.mEdit_content = finder.castView(view, R.id.ls_edit_content, "field 'mEdit_content'");
    view = finder.findRequiredView(source, R.id.ls_btn_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the seven fields bind assigned. The listeners stay attached to their views,
   * including the commit button's, which has no field.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.text_schemes = null;
    target.text_recharge = null;
    target.text_numberPick = null;
    target.text_matchData = null;
    target.text_other = null;
    target.mEdit_content = null;
  }
}
