/*
 * Fragment that shows three tabbed pages of guide news for a chosen lottery. onCreate reads the
 * type and chart code from the arguments, which must be present. onCreateView binds the views and
 * takes the selected lotteries from the host activity. onViewCreated then attaches the pager
 * adapter, links the tab strip and selects the first tab. Each page is a NewsBookPager built from
 * that tab's code, the first selected lottery and the type.
 */
package britenex.ydniu.book.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.R;
import britenex.ydniu.book.BookMain;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.NewsLottery;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;
import java.util.WeakHashMap;

public class BookList extends Fragment {
    /**
     * Parallel arrays: the title at index i labels the page loading code i. The page count comes
     * from codes, so titles must be at least as long.
     */
    String[] titles = {"基础", "进阶", "高手"};
    String[] codes = {"jcgl", "jjgl", "gsgl"};
    public WeakHashMap<NewsLottery, NewsBookPager> pagerCache = new WeakHashMap<>();
    @Bind(R.id.tab)
    PagerSlidingTabStrip tab;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    public String type;
    public String chartCode;
    MyPager pagerAdapter;
    List<NewsLottery> lotteries;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
        chartCode = getArguments().getString(LotStr.codeKey);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_book_list, null);
        ButterKnife.bind(this, view);
        // The host activity must be BookMain. The list is read by reference when the view is
        // created, not copied.
        lotteries = ((BookMain) getActivity()).selectedLotteries;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        pagerAdapter = new MyPager();
        viewPager.setAdapter(pagerAdapter);
        tab.setViewPager(viewPager);
        tab.setSelectedPosition(0);
    }

    class MyPager extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return codes.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's root view as its key, so an identity comparison
            // matches each page with its view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every tab uses the first selected lottery, so the list must hold at least one entry.
            NewsLottery lottery = lotteries.get(0);
            // A new NewsBookPager is built on every instantiation, so a page scrolled back into
            // view starts its cache read and network fetch again from page 1.
            NewsBookPager pager = new NewsBookPager(getContext(), codes[position], lottery.getCode(), type, titles[position]);
            ViewGroup parent = (ViewGroup) pager.getView().getParent();
            if (parent != null) {
                parent.removeView(pager.getView());// 必须先从之前的父控件中移除，否则会报已经有父控件的异常
            }

            container.addView(pager.getView());
            return pager.getView();
        }
    }
}
