/*
 * Binds and releases the three views of a video row holder: bind finds each required view by
 * resource id in the source and casts it into the matching holder field, and unbind clears those
 * same fields so the holder stops referencing the row's views.
 */
package britenex.ydniu.book.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class BookVideoAdapter$HolderView$$ViewBinder<T extends BookVideoAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is the text ButterKnife uses in the error it raises when the
    // required id is not found in the source.
    view = finder.findRequiredView(source, R.id.list_video_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.list_video_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.list_video_des, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.list_video_des, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.list_video_explain, "field 'txt_explain'");
    target.txt_explain = finder.castView(view, R.id.list_video_explain, "field 'txt_explain'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.tvTitle = null;
    target.txt_explain = null;
  }
}
