/*
 * Wires BookMain's views for ButterKnife. bind looks up tvWord, tvVideo and tvTitle as required
 * views and casts them into the target's fields. It also attaches debounced click listeners to
 * tvWord, tvVideo and top_ll_back, and each of them forwards to target.onClick. unbind clears the
 * three view fields.
 */
package britenex.ydniu.book;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BookMain$$ViewBinder<T extends BookMain> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the inflated layout, so the layout
		// must contain all four ids.
		view = finder.findRequiredView(source, R.id.tvWord, "field 'tvWord' and method 'onClick'");
		target.tvWord = finder.castView(view, R.id.tvWord, "field 'tvWord'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.tvVideo, "field 'tvVideo' and method 'onClick'");
		target.tvVideo = finder.castView(view, R.id.tvVideo, "field 'tvVideo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// tvTitle is stored as a field only and gets no click listener.
		target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
		// The back control is bound for clicks only; no field keeps a reference to it.
		view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tvWord = null;
		target.tvVideo = null;
		target.tvTitle = null;
	}
}
