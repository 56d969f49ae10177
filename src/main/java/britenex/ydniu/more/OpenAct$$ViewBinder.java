/*
 * Generated ButterKnife binder for OpenAct. bind looks up the title text, the RecyclerView under
 * swipe_target and the SwipeToLoadLayout, casting each to its field type, and routes llBack clicks
 * to the no-argument OpenAct.onClick. unbind nulls the three fields, so they must not be used
 * after it runs.
 */
package britenex.ydniu.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class OpenAct$$ViewBinder<T extends OpenAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.<TextView>castView(view, R.id.text_title, "field 'textTitle'");
    // The list is found under swipe_target, the id SwipeToLoadLayout uses to locate its scrolling
    // child.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.<SwipeToLoadLayout>castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.llBack, "method 'onClick'");
    // The debouncing listener ignores a second click delivered before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.textTitle = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
