/*
 * Hosts two swipeable pages under a tab strip, plus two summary panels that also switch pages when
 * tapped. Each page is an InputExpenditure built once per position for the fragment's type and
 * kept in pageMap, so its view is reused whenever the pager asks for it again. setSelectedItem
 * passes an index to every page already built and stores it for pages built later. setLeftSummary
 * and setRightSummary fill in the panels' labels and amounts.
 */
package britenex.ydniu.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

public class RecordFragment extends Fragment{

	@Bind(R.id.viewPager)
	ViewPager viewPager;
	@Bind(R.id.zjtj_tab)
	PagerSlidingTabStrip tab;
	@Bind(R.id.tv_left_explain)
	public TextView tv_left_explain;
	@Bind(R.id.tv_left_money)
	public TextView tv_left_money;

	@Bind(R.id.tv_right_explain)
	public TextView tv_right_explain;
	@Bind(R.id.tv_right_money)
	public TextView tv_right_money;

	public int type;
	public int selectedItem;

	/**
	 * Pages by position, 0 or 1, created on first use and not removed anywhere in this class.
	 */
	HashMap<Integer, InputExpenditure> pageMap = new HashMap<>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires an arguments Bundle; if the "type" key is missing, getInt reads it as 0.
		type = getArguments().getInt("type");
	}

	String[] titles;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_record1, null);
		ButterKnife.bind(this, view);
		titles = new String[]{"", ""};
		viewPager.setAdapter(new MyPageAdapter());
		tab.setViewPager(viewPager);
		tab.setSelectedPosition(0);
		return view;
	}

	@OnClick({
			R.id.ll_left,
			R.id.ll_right})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_left: {
				tab.setSelectedPosition(0);
				viewPager.setCurrentItem(0);
			}
			break;
			case R.id.ll_right: {
				tab.setSelectedPosition(1);
				viewPager.setCurrentItem(1);
			}
			break;
		}
	}

	public void setLeftSummary(String count, String money) {
		// Type 0 adds the count to the label, so count "3" and money "12.5" give "共收到(3个)" and
		// "12.5元"; other types show the label alone.
		if (type == 0) {
			tv_left_explain.setText("共收到(" + count + "个)");
		} else {
			tv_left_explain.setText("共收到");
		}
		tv_left_money.setText(money + "元");
	}

	public void setRightSummary(String count, String money) {
		if (type == 0) {
			tv_right_explain.setText("共发出(" + count + "个)");
		} else {
			tv_right_explain.setText("共打赏");
		}
		tv_right_money.setText(money + "元");
	}

	/**
	 * Stored in selectedItem so that a page built later in instantiateItem starts with the same
	 * index.
	 */
	public void setSelectedItem(int dateIndex) {
		selectedItem = dateIndex;
		if (pageMap.size() > 0) {
			for (InputExpenditure item : pageMap.values()) {
				item.setSelectedItem(dateIndex);
			}
		}
	}

	class MyPageAdapter extends PagerAdapter {

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page's view itself as the key, so an identity check is
			// enough.
			return object == view;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (!pageMap.containsKey(position)) {
				pageMap.put(position, new InputExpenditure(getActivity(), type, position, selectedItem,RecordFragment.this));
			}
			InputExpenditure inputExpenditure = pageMap.get(position);
			// A cached view may still sit in an earlier container, and Android throws when a view
			// that has a parent is added again, so it is detached first.
			ViewGroup parent = (ViewGroup) inputExpenditure.getView().getParent();
			if (parent != null)
				parent.removeView(inputExpenditure.getView());
			container.addView(inputExpenditure.getView());

			return inputExpenditure.getView();
		}
	}

}
