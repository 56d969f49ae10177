/*
 * Binds MainActivity's annotated view fields from the inflated layout and wires the five bottom
 * tab layouts to MainActivity.onClick, which switches on the clicked view's id. bind runs through
 * ButterKnife.bind after setContentView, so every lookup runs against the activity's layout.
 * findRequiredView fails with the quoted field description if an id is missing. unbind only clears
 * the field references; the click listeners stay on the views.
 */
package britenex.ydniu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends britenex.ydniu.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view feeds both; it
    // only appears in the failure message.
    view = finder.findRequiredView(source, R.id.bottom_home_layout, "field 'bottomHomeLayout' and method 'onClick'");
    // castView casts the found view to the field's declared type, here LinearLayout.
    target.bottomHomeLayout = finder.castView(view, R.id.bottom_home_layout, "field 'bottomHomeLayout'");
    // The debouncing listener lets one click through, then drops further clicks on any view using
    // it until it re-enables itself via a posted runnable, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_opened_layout, "field 'bottomOpenedLayout' and method 'onClick'");
    target.bottomOpenedLayout = finder.castView(view, R.id.bottom_opened_layout, "field 'bottomOpenedLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_me_layout, "field 'bottomMeLayout' and method 'onClick'");
    target.bottomMeLayout = finder.castView(view, R.id.bottom_me_layout, "field 'bottomMeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_talk_layout, "field 'bottomTalkLayout' and method 'onClick'");
    target.bottomTalkLayout = finder.castView(view, R.id.bottom_talk_layout, "field 'bottomTalkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The counter text view is bound without a click listener.
    target.tv_bottom_talk_count = finder.castView((View) finder.findRequiredView(source, R.id.bottom_talk_count, "field 'tv_bottom_talk_count'"), R.id.bottom_talk_count, "field 'tv_bottom_talk_count'");
    view = finder.findRequiredView(source, R.id.bottom_coBuy_layout, "field 'bottomCoBuyLayout' and method 'onClick'");
    target.bottomCoBuyLayout = finder.castView(view, R.id.bottom_coBuy_layout, "field 'bottomCoBuyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHome = finder.castView((View) finder.findRequiredView(source, R.id.tvHome, "field 'tvHome'"), R.id.tvHome, "field 'tvHome'");
    target.tvMe = finder.castView((View) finder.findRequiredView(source, R.id.tvMe, "field 'tvMe'"), R.id.tvMe, "field 'tvMe'");
    target.tvTalk = finder.castView((View) finder.findRequiredView(source, R.id.tvTalk, "field 'tvTalk'"), R.id.tvTalk, "field 'tvTalk'");
    target.tvOpen = finder.castView((View) finder.findRequiredView(source, R.id.tvOpen, "field 'tvOpen'"), R.id.tvOpen, "field 'tvOpen'");
    target.tvCoBuy = finder.castView((View) finder.findRequiredView(source, R.id.tvCoBuy, "field 'tvCoBuy'"), R.id.tvCoBuy, "field 'tvCoBuy'");
    // The ll fields are declared as plain View, so no cast is needed.
    target.llHome = finder.findRequiredView(source, R.id.llHome, "field 'llHome'");
    target.llOpen = finder.findRequiredView(source, R.id.llOpen, "field 'llOpen'");
    target.llMe = finder.findRequiredView(source, R.id.llMe, "field 'llMe'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the views be released with the layout; the listeners set in bind are
    // not removed.
    target.bottomHomeLayout = null;
    target.bottomOpenedLayout = null;
    target.bottomMeLayout = null;
    target.bottomTalkLayout = null;
    target.tv_bottom_talk_count = null;
    target.bottomCoBuyLayout = null;
    target.tvHome = null;
    target.tvMe = null;
    target.tvTalk = null;
    target.tvOpen = null;
    target.tvCoBuy = null;
    target.llHome = null;
    target.llOpen = null;
    target.llMe = null;
  }
}
