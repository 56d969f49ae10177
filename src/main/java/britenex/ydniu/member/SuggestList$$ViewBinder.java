/*
 * Connects SuggestList's three view fields to the views found by id in source, casting each to the
 * field's type. It also routes clicks on top_ll_back to onViewClicked through a debouncing
 * listener. findRequiredView fails when an id is absent, and the quoted description names the
 * field or method in that error. unbind nulls the three fields.
 */
package britenex.ydniu.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class SuggestList$$ViewBinder<T extends SuggestList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The back button is not kept in a field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listener stays on the back view.
    target.topBackText = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
