/*
 * Shows the guide pages for one lottery id, taken from the fragment arguments, by resolving that
 * id to lottery entries on a background task before handing them to the inherited list setup. The
 * local table is searched first. Only when it holds no match is the full table fetched from the
 * server, passed to the DAO's replaceAll, and searched again. The parent's onViewCreated runs only
 * after lotteries is filled, and never when nothing matched.
 */
package britenex.ydniu.book.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.NewLotteryDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NewsLottery;
import britenex.ydniu.http.News;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * LotteryBook 的一页：彩种 LOTTERY_ID 的攻略，就是 BookList（基础/进阶/高手），只是彩种不从 BookMain 取，
 * 而按 id 从本地彩种表找（没有时先从服务端取彩种表）。
 */
public class Book extends BookList {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces a missing type with an empty string before any view setup reads it.
        if (type == null) {
            type = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_book_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        final int lotteryId = getArguments().getInt(LotStr.LOTTERY_ID);
        final NewLotteryDao lotteryDao = new NewLotteryDao(getContext());
        new AsyncTask<Void, Void, List<NewsLottery>>() {
            @Override
            protected List<NewsLottery> doInBackground(Void... params) {
                List<NewsLottery> found = find(lotteryDao.getAll(), lotteryId);
                if (found.isEmpty()) {
                    AppCall appCall = News.getLotteryNews();
                    // An empty Error string marks a successful call; a null call or any error text
                    // leaves found empty, so nothing is shown.
                    if (appCall != null && "".equals(appCall.Error)) {
                        Gson gson = new Gson();
                        // Result is serialized and parsed again so that Gson can turn its untyped
                        // contents into NewsLottery objects.
                        List<NewsLottery> all = gson.fromJson(gson.toJson(appCall.Result), new TypeToken<List<NewsLottery>>() {
                        }.getType());
                        lotteryDao.replaceAll(all);
                        found = find(all, lotteryId);
                    }
                }
                return found;
            }

            @Override
            protected void onPostExecute(List<NewsLottery> found) {
                // The task may finish after the fragment is detached, and isAdded stops the parent
                // setup from running without a host.
                if (!found.isEmpty() && isAdded()) {
                    lotteries = found;
                    Book.super.onViewCreated(view, savedInstanceState);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private static List<NewsLottery> find(List<NewsLottery> all, int lotteryId) {
        List<NewsLottery> found = new ArrayList<>();
        if (all != null) {
            for (NewsLottery lottery : all) {
                if (lottery.getId() == lotteryId) {
                    found.add(lottery);
                }
            }
        }
        return found;
    }
}
