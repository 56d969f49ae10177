/*
 * Connects H5Html to its layout for ButterKnife. bind stores the web view, the share area and the
 * title, and routes taps on the top-left area to target.onClick. unbind nulls those three fields.
 */
package britenex.ydniu.html;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class H5Html$$ViewBinder<T extends H5Html> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no miss_webView id, findRequiredView throws and binding stops here.
    view = finder.findRequiredView(source, R.id.miss_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.miss_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_top_share, "field 'llTopShare'");
    target.llTopShare = finder.castView(view, R.id.ll_top_share, "field 'llTopShare'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    // onClick here takes no argument, so the tapped view is not passed on to the target.
    view = finder.findRequiredView(source, R.id.top_layout_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.llTopShare = null;
    target.topTvTitle = null;
  }
}
