/*
 * Hosts one Book fragment per lottery type in a ViewPager driven by a sliding tab strip. tabTitles
 * sets both the page count and the tab labels. getItem maps each position to a Book whose
 * arguments carry a fixed lottery id. Each Book is cached in a field, so asking again for the same
 * position returns the same instance and arguments.
 */
package britenex.ydniu.book;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.book.fragment.Book;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 彩票预约的activity
 */
public class LotteryBook extends FragmentActivity {
    @Bind(R.id.account_tabs)
    PagerSlidingTabStrip accountTabs;
    @Bind(R.id.account_pager)
    ViewPager accountPager;
    // 标题
    String[] tabTitles = {"双色球", "大乐透", "3D/排3", "11选5", "12选5",
            "快3"};
    @Bind(R.id.top_back_text)
    TextView topBackText;
    private Book ssqBook;
    private Book dltBook;
    private Book kuai3Book;
    private Book x11Book;
    private Book x12Book;
    private Book sanDBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);
        topBackText.setText(getString(R.string.book));
        // 区分tab
        accountTabs.setSelectedPosition(0);
        // Keeps up to three pages on either side of the current one alive, so nearby Book
        // fragments are retained rather than destroyed while swiping.
        accountPager.setOffscreenPageLimit(3);
        accountPager.setAdapter(new BookPageAdapter(getSupportFragmentManager(), tabTitles));
        accountTabs.setViewPager(accountPager);
    }

    @OnClick(R.id.top_ll_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /**
     * Adapter over the titles array; the Book instances it returns live in the activity's fields,
     * not in the adapter.
     */
    public class BookPageAdapter extends FragmentPagerAdapter {
        String[] titles;

        public BookPageAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Creates each Book lazily on first request and caches it. For example, position 1 creates
         * dltBook with LOTTERY_ID 39 once and returns that same object afterwards. A position
         * outside 0 to 5 returns null; the pager never asks for one while tabTitles keeps six
         * entries.
         */
        @Override
        public Fragment getItem(int position) {
            Book book = null;
            switch (position) {
                case 0:
                    if (ssqBook == null) {
                        ssqBook = new Book();
                        Bundle bundle = new Bundle();
                        bundle.putInt(LotStr.LOTTERY_ID, 5);
                        ssqBook.setArguments(bundle);
                    }
                    book = ssqBook;
                    break;
                case 1:
                    if (dltBook == null) {
                        dltBook = new Book();
                        Bundle bundle = new Bundle();
                        bundle.putInt(LotStr.LOTTERY_ID, 39);
                        dltBook.setArguments(bundle);
                    }
                    book = dltBook;
                    break;
                // Case order follows tabTitles, not the field order: position 2 is sanDBook and
                // position 5 is kuai3Book.
                case 2:
                    if (sanDBook == null) {
                        sanDBook = new Book();
                        Bundle bundle = new Bundle();
                        bundle.putInt(LotStr.LOTTERY_ID, 63);
                        sanDBook.setArguments(bundle);
                    }
                    book = sanDBook;
                    break;
                case 3:
                    if (x11Book == null) {
                        x11Book = new Book();
                        Bundle bundle = new Bundle();
                        bundle.putInt(LotStr.LOTTERY_ID, 1002);
                        x11Book.setArguments(bundle);
                    }
                    book = x11Book;
                    break;
                case 4:
                    if (x12Book == null) {
                        x12Book = new Book();
                        Bundle bundle = new Bundle();
                        bundle.putInt(LotStr.LOTTERY_ID, 1003);
                        x12Book.setArguments(bundle);
                    }
                    book = x12Book;

                    break;
                case 5:
                    if (kuai3Book == null) {
                        kuai3Book = new Book();
                        Bundle bundle = new Bundle();
                        bundle.putInt(LotStr.LOTTERY_ID, 1001);
                        kuai3Book.setArguments(bundle);
                    }
                    book = kuai3Book;
                    break;
            }
            return book;
        }
    }

}
