/*
 * Connects the three annotated views of a NoteNumberAll to the views inflated from its layout, and
 * clears them again on unbind; the null left in swipeToLoadLayout is what that fragment's result
 * handler checks to see that its screen is gone.
 */
package britenex.ydniu.member.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class NoteNumberAll$$ViewBinder<T extends NoteNumberAll> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails, naming the quoted field, if the id is not in the layout.
		view = finder.findRequiredView(source,R.id.swipe_target, "field 'swipeTarget'");
		target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
		view = finder.findRequiredView(source,R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		view = finder.findRequiredView(source,R.id.ll_no_data, "field 'llNoData'");
		target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
	}

	@Override
	public void unbind(T target) {

		target.swipeTarget = null;
		target.swipeToLoadLayout = null;
		target.llNoData = null;

	}
}
