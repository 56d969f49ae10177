package britenex.ydniu.book.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

/**
 * Fills the five holder fields from item_book_news by id. A layout missing any of these ids fails
 * when the holder is built.
 */
public class NewsBookPagerAdapter$ViewHolder$$ViewBinder<T extends NewsBookPagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'title'");
    target.title = finder.castView(view, R.id.tvTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'Time'");
    target.Time = finder.castView(view, R.id.tvTime, "field 'Time'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'Content'");
    target.Content = finder.castView(view, R.id.tvContent, "field 'Content'");
    view = finder.findRequiredView(source, R.id.image_iv, "field 'iView'");
    target.iView = finder.castView(view, R.id.image_iv, "field 'iView'");
    view = finder.findRequiredView(source, R.id.goto_news_detail, "field 'll_news_detail'");
    target.ll_news_detail = finder.castView(view, R.id.goto_news_detail, "field 'll_news_detail'");
  }

  /**
   * Clears all five references so the holder no longer points at the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.Time = null;
    target.Content = null;
    target.iView = null;
    target.ll_news_detail = null;
  }
}
