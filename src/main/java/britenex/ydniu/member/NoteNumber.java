/*
 * Shows a number book as three pager pages, one per lottery, each a NoteNumberAll fragment told
 * which lottery to load through its arguments. onCreate binds the views with ButterKnife, sets the
 * title, attaches a TitlePageAdapter to the ViewPager and then links the tab strip to it. The
 * adapter builds each fragment on first request and keeps it in a field, so refreshFragments can
 * reach every page that exists. selectedKind is static and shared by all NoteNumber instances.
 */
package britenex.ydniu.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.member.fragment.NoteNumberAll;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class NoteNumber extends FragmentActivity{
	//标识选择的彩种
	public static int selectedKind = -1;
	@Bind(R.id.top_back_text)	TextView	topKindsTitle;
	@Bind(R.id.tabs)	PagerSlidingTabStrip	noteNumberTabs;
	@Bind(R.id.viewPager)	ViewPager	recordViewPager;
	@Bind(R.id.top_ll_back)	LinearLayout	ll_top_kinds;

	private NoteNumberAll ssqFragment;
	private NoteNumberAll dltFragment;
	private NoteNumberAll fc3dFragment;

	private String[] pageTitles = new String[]{"双色球","大乐透","福彩3D"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_number);

		ButterKnife.bind(this);
		setupTitle();
		// Highlights the first tab before the pager is attached.
		noteNumberTabs.setSelectedPosition(0);

		recordViewPager.setAdapter(new TitlePageAdapter(getSupportFragmentManager(), pageTitles));
		// Runs after setAdapter, so the pager already has its pages and titles when the strip is
		// linked.
		noteNumberTabs.setViewPager(recordViewPager);
	}

	@OnClick(R.id.top_ll_back)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_ll_back:
				finish();
				break;
			case R.id.top_kinds:
				// The pop-up is anchored to ll_top_kinds. Its callback stores the chosen kind,
				// shows its name as the title and refreshes every page built so far.
				PopUtils.showKindsPop(this, ll_top_kinds, selectedKind, 0, new PopUtils.SetPlays() {
					@Override
					public void onPlaySelected(int kind, String name) {
						selectedKind = kind;
						topKindsTitle.setText(name);
						refreshFragments();
					}
				});
				break;
			case R.id.top_chase_record:
				startActivity(new Intent(this, ChaseDetail.class));
				break;
		}
	}


	/**
	 * 刷新正在进行的界面
	 */
	private void refreshFragments() {
		// The null checks skip pages the adapter has not built yet.
		if (fc3dFragment != null) fc3dFragment.refresh();
		if (ssqFragment != null) ssqFragment.refresh();
		if (dltFragment != null) dltFragment.refresh();
	}

	/**
	 * titles sets both the page count and the labels; getItem covers indexes 0 to 2 and returns
	 * null for any other index.
	 */
	private class TitlePageAdapter extends FragmentPagerAdapter{
		String[] titles;
		public TitlePageAdapter(FragmentManager fm, String[] titles ){
			super(fm);
			this.titles = titles;
		}

		@Override
		public CharSequence getPageTitle(int position){ return titles[position];}

		@Override
		public int getCount(){ return titles.length;}

		@Override
		public Fragment getItem(int position){
			Fragment fragment = null;
			switch (position) {
				case 0:
					// Caching the fragment in a field keeps the same instance that
					// refreshFragments later calls.
					if (ssqFragment == null) {
						Bundle bundle = new Bundle();
						//双色球
						bundle.putInt(LotStr.LOTTERY_ID, 5);
						ssqFragment = new NoteNumberAll();
						ssqFragment.setArguments(bundle);
					}
					fragment = ssqFragment;
					break;
				case 1:
					if (dltFragment == null) {
						Bundle bundle = new Bundle();
						//大乐透
						bundle.putInt(LotStr.LOTTERY_ID, 39);
						dltFragment = new NoteNumberAll();
						dltFragment.setArguments(bundle);
					}
					fragment = dltFragment;
					break;
				case 2:
					if (fc3dFragment == null) {
						// Here the fragment is created before its Bundle, but its arguments are
						// still set before it is returned to the adapter.
						fc3dFragment = new NoteNumberAll();
						Bundle bundle = new Bundle();
						//福彩3d
						bundle.putInt(LotStr.LOTTERY_ID, 6);
						fc3dFragment.setArguments(bundle);
					}
					fragment = fc3dFragment;
					break;
			}
			return fragment;
		}
	}

	/**
	 * 设置Title上的文本
	 */
	private void setupTitle() {
		topKindsTitle.setText("号码本");
	}

}
