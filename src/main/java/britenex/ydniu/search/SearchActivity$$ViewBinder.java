/*
 * Connects SearchActivity's view fields and its onClick handler to views found by id in the given
 * source. bind looks up each required view, casts it to the field's type, and gives close, back
 * and clear_history a debouncing listener that forwards the click to target.onClick. The
 * description strings name the field or method in ButterKnife's error when an id is absent. unbind
 * clears only the fields; the listeners stay on the views.
 */
package britenex.ydniu.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import britenex.ydniu.R;
import britenex.ydniu.widget.XCFlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // close is both stored as a plain View and wired to onClick, so it needs no cast.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.<EditText>castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.<SwipeToLoadLayout>castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The recyclerView field is bound from the id swipe_target, so renaming either one means
    // changing both lines here.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.<XCFlowLayout>castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.llSearchHistory, "field 'llSearchHistory'");
    target.llSearchHistory = finder.<LinearLayout>castView(view, R.id.llSearchHistory, "field 'llSearchHistory'");
    // back and clear_history only get click listeners; SearchActivity keeps no field for them.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind, so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.editText = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.flowLayout = null;
    target.llSearchHistory = null;
  }
}
