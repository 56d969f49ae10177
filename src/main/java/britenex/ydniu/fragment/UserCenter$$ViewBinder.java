/*
 * Connects the UserCenter member page to its layout for ButterKnife. bind looks up each required
 * id in source and stores the title, photo, name, balance, edit and main-page views, the two
 * login-state panels and the list. Every tap (photo, edit, main page, recharge, withdraw, login,
 * register, settings) goes to the single target.onClick, which must dispatch on view id. unbind
 * nulls the stored fields only.
 */
package britenex.ydniu.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserCenter$$ViewBinder<T extends UserCenter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    // The photo, edit and main-page views are both stored and clickable, so each is fetched once
    // and reused for its listener.
    view = finder.findRequiredView(source, R.id.member_photo, "field 'member_photo' and method 'onClick'");
    target.member_photo = finder.castView(view, R.id.member_photo, "field 'member_photo'");
    // DebouncingOnClickListener ignores further taps until the current click has been dispatched,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.member_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.member_txt_balance, "field 'txt_balance'");
    target.txt_balance = finder.castView(view, R.id.member_txt_balance, "field 'txt_balance'");
    view = finder.findRequiredView(source, R.id.edit_user, "field 'edit_user' and method 'onClick'");
    target.edit_user = finder.castView(view, R.id.edit_user, "field 'edit_user'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_mainPage, "field 'userMainPage' and method 'onClick'");
    target.userMainPage = finder.castView(view, R.id.member_mainPage, "field 'userMainPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_member_un_login goes to ll_unLogin and layout_member_rechargeAndDraw goes to
    // ll_login. The ids and field names differ, so search by id when you change the layout.
    view = finder.findRequiredView(source, R.id.layout_member_un_login, "field 'll_unLogin'");
    target.ll_unLogin = finder.castView(view, R.id.layout_member_un_login, "field 'll_unLogin'");
    view = finder.findRequiredView(source, R.id.layout_member_rechargeAndDraw, "field 'll_login'");
    target.ll_login = finder.castView(view, R.id.layout_member_rechargeAndDraw, "field 'll_login'");
    view = finder.findRequiredView(source, R.id.member_recycler, "field 'memberRecycler'");
    target.memberRecycler = finder.castView(view, R.id.member_recycler, "field 'memberRecycler'");
    // Recharge, withdraw, login, register and settings have handlers but no fields, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.member_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_drawMoney, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_member_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_member_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A field left out here would keep a view of the destroyed layout reachable from the target.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.member_photo = null;
    target.txt_name = null;
    target.txt_balance = null;
    target.edit_user = null;
    target.userMainPage = null;
    target.ll_unLogin = null;
    target.ll_login = null;
    target.memberRecycler = null;
  }
}
