/*
 * Connects the TalkModules screen to its layout for ButterKnife. bind runs once per inflated view.
 * It looks up every required id in source and throws if one is absent. It stores the widgets in
 * the target's fields and sends taps on the left and right header labels and on top_talk_my to the
 * single target.onClick. Each listener ignores repeat taps that arrive before the current click is
 * dispatched. unbind only nulls the fields and leaves the listeners on the views.
 */
package britenex.ydniu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.NoScrollGridView;
import britenex.ydniu.widget.RoundImage;
import britenex.ydniu.widget.VerticalSwitchTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class TalkModules$$ViewBinder<T extends TalkModules> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // module_recycle and swipe_target are two separate RecyclerViews held in different fields.
    view = finder.findRequiredView(source, R.id.module_recycle, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.module_recycle, "field 'recyclerView'");
    // This header label is both stored and clickable, so one lookup serves the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.top_tv_left, "field 'top_tv_left' and method 'onClick'");
    target.top_tv_left = finder.<TextView>castView(view, R.id.top_tv_left, "field 'top_tv_left' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_tv_right, "field 'top_tv_right' and method 'onClick'");
    target.top_tv_right = finder.<TextView>castView(view, R.id.top_tv_right, "field 'top_tv_right' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks the found view against the field's type and fails with the description if it
    // does not match.
    view = finder.findRequiredView(source, R.id.verticalTextView, "field 'verticalTextView'");
    target.verticalTextView = finder.<VerticalSwitchTextView>castView(view, R.id.verticalTextView, "field 'verticalTextView'");
    // The swipe layout and its swipe_target child are bound as separate fields.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.<SwipeToLoadLayout>castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.<RecyclerView>castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.talk_count, "field 'talkCount'");
    target.talkCount = finder.<TextView>castView(view, R.id.talk_count, "field 'talkCount'");
    // fl_follow and layoutHomeNotice are kept as plain View with no cast, so any view type in the
    // layout fits them.
    view = finder.findRequiredView(source, R.id.fl_follow, "field 'fl_follow'");
    target.fl_follow = view;
    view = finder.findRequiredView(source, R.id.layoutHomeNotice, "field 'layoutHomeNotice'");
    target.layoutHomeNotice = view;
    view = finder.findRequiredView(source, R.id.talk_model_photo, "field 'userPhoto'");
    target.userPhoto = finder.<RoundImage>castView(view, R.id.talk_model_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.attention_talk_count, "field 'attentionCount'");
    target.attentionCount = finder.<TextView>castView(view, R.id.attention_talk_count, "field 'attentionCount'");
    view = finder.findRequiredView(source, R.id.heMaiGridView, "field 'heMaiGridView'");
    target.heMaiGridView = finder.<NoScrollGridView>castView(view, R.id.heMaiGridView, "field 'heMaiGridView'");
    // top_talk_my gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.top_talk_my, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field from bind back to null so the target stops referring to the old views; the
   * click listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.top_tv_left = null;
    target.top_tv_right = null;
    target.verticalTextView = null;
    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
    target.talkCount = null;
    target.fl_follow = null;
    target.layoutHomeNotice = null;
    target.userPhoto = null;
    target.attentionCount = null;
    target.heMaiGridView = null;
  }
}
