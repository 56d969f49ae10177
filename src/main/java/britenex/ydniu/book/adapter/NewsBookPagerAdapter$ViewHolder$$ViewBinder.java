/*
 * Binds the five views of a news row holder, looking each one up by resource id and casting it
 * into its field, including the layout that receives taps. unbind sets every one of those fields
 * back to null so the holder releases the row's views.
 */
package britenex.ydniu.book.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class NewsBookPagerAdapter$ViewHolder$$ViewBinder<T extends NewsBookPagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'title'");
    target.title = finder.castView(view, R.id.tvTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'time'");
    target.time = finder.castView(view, R.id.tvTime, "field 'time'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'content'");
    target.content = finder.castView(view, R.id.tvContent, "field 'content'");
    view = finder.findRequiredView(source, R.id.image_iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_iv, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.goto_news_detail, "field 'll_news_detail'");
    target.ll_news_detail = finder.castView(view, R.id.goto_news_detail, "field 'll_news_detail'");
  }

  /**
   * Clears exactly the fields that bind set, so a released holder no longer references the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.content = null;
    target.imageView = null;
    target.ll_news_detail = null;
  }
}
