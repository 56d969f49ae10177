/*
 * Shows a two-tab screen for one lottery, picked by the name and id in the launching Intent; each
 * tab hosts a BookList fragment. onCreate binds views, reads the Intent, creates the fragments and
 * starts GetData, which reads lotteries from the local NewLotteryDao. GetData then starts
 * GetLottery, which fetches lotteries from the server and replaces the local copy. A non-empty
 * local list picks the matching lottery into selectedLotteries and clicks the first tab; the
 * server list does so only when the local list did not.
 */
package britenex.ydniu.book;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseFragmentActivity;
import britenex.ydniu.R;
import britenex.ydniu.book.fragment.BookList;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.NewLotteryDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NewsLottery;
import britenex.ydniu.http.News;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookMain extends BaseFragmentActivity {

    @Bind(R.id.tvWord)
    TextView tvWord;
    @Bind(R.id.tvVideo)
    TextView tvVideo;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    public String lotteryName;

    public NewLotteryDao lotteryDao;
    /**
     * Set only after local data has selected a tab. It stops GetLottery from selecting again or
     * showing an error toast.
     */
    public boolean dataLoaded;

    public Fragment currentFragment;
    List<Fragment> fragments = new ArrayList<>();
    public int selectedIndex = -1;
    /**
     * -2 matches no tab index, so the first selectTab call always switches.
     */
    public int lastIndex = -2;
    /**
     * Fragments already added through this activity; selectTab checks it to choose show over add.
     */
    public List<Fragment> addedFragments = new ArrayList<>();
    private int lotteryId = 0;
    /**
     * Holds at most one lottery, the last one whose id equals lotteryId; it stays empty when none
     * matches.
     */
    public List<NewsLottery> selectedLotteries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_book_main);
        ButterKnife.bind(this);
        lotteryDao = new NewLotteryDao(this);
        // readIntent must run before initFragments, because createBookFragment copies lotteryName
        // into each fragment's arguments.
        readIntent();
        initFragments();
        new GetData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void readIntent() {
        Intent intent = this.getIntent();
        tvTitle.setText(intent.getStringExtra(LotStr.LOTTERY_NAME));
        lotteryName = intent.getStringExtra(LotStr.LOTTERY_NAME);
        // Defaults to 0 when the extra is absent.
        lotteryId = intent.getIntExtra(LotStr.LOTTERY_ID, 0);
    }

    /**
     * Both tabs get a BookList with an empty type. The add order here is the index that selectTab
     * uses: 0 for tvWord and 1 for tvVideo.
     */
    private void initFragments() {
        fragments.add(createBookFragment(""));
        fragments.add(createBookFragment(""));
    }

    public BookList createBookFragment(String type) {
        BookList bookList = new BookList();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString(LotStr.LOTTERY_NAME, lotteryName);
        bookList.setArguments(bundle);
        return bookList;
    }

    @OnClick({R.id.tvWord, R.id.tvVideo, R.id.top_ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWord:
                selectTab(0);
                break;
            case R.id.tvVideo:
                selectTab(1);
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /**
     * Does nothing if the tab is already selected. Otherwise it hides the current fragment, then
     * either shows the chosen one (when it is in addedFragments or already added to the manager)
     * or adds it to R.id.fragment. Example: tvWord adds fragment 0; tvVideo hides 0 and adds 1;
     * tvWord again finds 0 in addedFragments and only shows it.
     */
    private void selectTab(int index) {
        selectedIndex = index;
        if (selectedIndex != lastIndex) {
            lastIndex = selectedIndex;
            updateTabSelection(index);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null)
                fragmentTransaction.hide(currentFragment);
            if (addedFragments.contains(fragments.get(selectedIndex)))
                fragmentTransaction.show(fragments.get(selectedIndex));
            else if (!fragments.get(selectedIndex).isAdded()) {
                fragmentTransaction.add(R.id.fragment, fragments.get(selectedIndex));
                addedFragments.add(fragments.get(selectedIndex));
            } else {
                fragmentTransaction.show(fragments.get(selectedIndex));
                // Records a fragment the manager already held, so later switches take the first
                // branch.
                addedFragments.add(fragments.get(selectedIndex));
            }
            currentFragment = fragments.get(selectedIndex);
            fragmentTransaction.commit();
        }
    }

    private void updateTabSelection(int index) {
        tvWord.setSelected(index == 0);
        tvVideo.setSelected(index == 1);
    }

    class GetData extends AsyncTask<Void, Void, List<NewsLottery>> {
        @Override
        protected List<NewsLottery> doInBackground(Void... params) {
            return loadLocalLotteries(params);
        }

        @Override
        protected void onPostExecute(List<NewsLottery> lotteries) {
            applyLocalLotteries(lotteries);
        }

        /**
         * Runs on the background thread; a null or empty result is handled in applyLocalLotteries.
         */
        protected List<NewsLottery> loadLocalLotteries(Void... params) {
            return lotteryDao.getAll();
        }

        protected void applyLocalLotteries(List<NewsLottery> lotteries) {
            super.onPostExecute(lotteries);

            if (lotteries != null && lotteries.size() > 0) {
                for (NewsLottery lottery : lotteries) {
                    if (lottery.getId() == lotteryId) {
                        selectedLotteries.clear();
                        selectedLotteries.add(lottery);
                    }
                }

                // performClick goes through the bound listener to onClick and selectTab(0), so the
                // first tab opens only once lottery data is known.
                tvWord.performClick();
                dataLoaded = true;
            }

            // The server refresh starts whether or not local data was found. It starts only after
            // the local result has been applied and dataLoaded set, so its own check sees the
            // final value.
            new GetLottery().executeOnExecutor(Executors.newCachedThreadPool());
        }

    }

    class GetLottery extends AsyncTask {
        String errorMessage;

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchLotteries(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyLotteries((List<NewsLottery>) o);
        }

        /**
         * On success, returns the parsed list after writing it to the DAO if it is non-empty. An
         * error reply or a null reply returns null and sets errorMessage; an exception returns
         * null and leaves errorMessage unset. The anonymous TypeToken subclass keeps the element
         * type, so Gson builds NewsLottery objects.
         */
        protected List<NewsLottery> fetchLotteries(Object... params) {
            List<NewsLottery> lotteries = null;
            AppCall appCall = News.getLotteryNews();
            try {
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        Gson gson = new Gson();
                        String json = gson.toJson(appCall.Result);

                        Type listType = new TypeToken<List<NewsLottery>>() {

                        }.getType();
                        lotteries = gson.fromJson(json, listType);
                        if (lotteries != null && lotteries.size() > 0)
                            lotteryDao.replaceAll(lotteries);
                        return lotteries;
                    } else {
                        errorMessage = appCall.Error;
                    }
                } else
                    errorMessage = "没有可用的网络";
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Acts only if local data did not already select a tab. A non-null list, even an empty
         * one, clicks the first tab; otherwise a stored error text is toasted. When dataLoaded is
         * true nothing changes on screen, though the DAO was still updated.
         */
        protected void applyLotteries(List<NewsLottery> lotteries) {
            if (!dataLoaded && lotteries != null) {
                for (NewsLottery lottery : lotteries) {
                    if (lottery.getId() == lotteryId) {
                        selectedLotteries.clear();
                        selectedLotteries.add(lottery);
                    }
                }

                tvWord.performClick();
            } else if (!dataLoaded && !TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(BookMain.this, errorMessage);
            }

        }

    }

}
