/*
 * Shows news pages for a chosen lottery column: a tab strip over a ViewPager whose tabs come from
 * the news string array, with a popup in the title bar for switching columns. onCreateView binds
 * the views and sets up the adapter. GetDataFromDb then reads the saved columns from
 * NewsColumnBeanDao in the background and fills columnNames and columnIds, which the popup needs
 * before it can open. Picking a column stores its id in lotteryId and rebuilds the adapter so
 * every page is recreated for that id. Picking the last entry opens EditNewsColumnActivity, and
 * returning from it reloads the columns.
 */
package britenex.ydniu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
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
import britenex.ydniu.common.AnimUtil;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.db.dao.NewsColumnBeanDao;
import britenex.ydniu.entity.NewsColumnBean;
import britenex.ydniu.interf.OnDialogDismissListener;
import britenex.ydniu.news.EditNewsColumnActivity;
import britenex.ydniu.news.NewsPager;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

/**
 * 推荐主页-资讯-资讯
 */
public class Recommend extends Fragment {
    private NewsColumnBeanDao columnDao;
    private String[] tabNames;
    private MyPagerAdapter pagerAdapter;
    /**
     * Pages keyed by tab name, so instantiateItem hands back the same NewsPager when the ViewPager
     * asks for a page again. The keys are the String objects held in tabNames, which keeps the
     * weak map's entries from being dropped while tabNames holds them.
     */
    public WeakHashMap<String,NewsPager> pageCache = new WeakHashMap<>();
    @Bind(R.id.top_pay_tv_title)    TextView topPayTvTitle;
    @Bind(R.id.tabs) PagerSlidingTabStrip tab;
    @Bind(R.id.viewPager) ViewPager viewPager;
    /**
     * Column id given to each new NewsPager; loadColumns also uses it to find the selected column.
     */
    private String lotteryId = "5";
    private List<NewsColumnBean>columns=new ArrayList<>();
    /**
     * Written together by the background load and read by the popup on the main thread; both stay
     * null until the first load finishes.
     */
    private volatile String[] columnNames,columnIds;

    public int selectedPosition;
    @Bind(R.id.arrow) View arrow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.activity_recommend, null);
        ButterKnife.bind(this,rootView);
        columnDao = new NewsColumnBeanDao(getContext());
        initTitle();
        pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tab.setViewPager(viewPager);
        tab.setSelectedPosition(0);
        // Columns load off the main thread; until the load finishes, onClick ignores taps on the
        // selector.
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
        return rootView;
    }

    private void initTitle() {
        tabNames = getResources().getStringArray(R.array.news);
        topPayTvTitle.setText("双色球");
    }

    @OnClick({R.id.ll_selected_lotId})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_selected_lotId:
                if (columnNames == null) {
                    break;
                }
                AnimUtil.getInstance().rotateArrow(arrow, 0);
                PopUtils.showPopup(getContext(), columnNames, topPayTvTitle, selectedPosition, new PopUtils.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // The last name is the edit slot added by loadColumns and has no id behind
                        // it, so it opens the editor with request code 1 instead of switching
                        // column.
                        if(position==columnNames.length-1){
                            startActivityForResult(new Intent(getContext(),EditNewsColumnActivity.class),1);
                        }else{
                            selectedPosition=position;
                            topPayTvTitle.setText(columnNames[position]);
                            lotteryId = columnIds[position];
                            // Pages already built keep the id they were made with, so the cache is
                            // cleared and a new adapter is set; instantiateItem then builds each
                            // page again with the new lotteryId, and the tab strip is bound to the
                            // new adapter.
                            pageCache.clear();
                            pagerAdapter=new MyPagerAdapter();
                            viewPager.setAdapter(pagerAdapter);
                            tab.setViewPager(viewPager);
                        }
                    }
                }, new OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        AnimUtil.getInstance().rotateArrow(arrow, 1);
                    }
                });

                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editor uses request code 1, and the columns are reloaded whatever the result
        // code.
        if(requestCode==1){
            new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
        }
    }
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String currentTab=tabNames[position];
            if(pageCache.get(currentTab)==null){
                NewsPager pager=new NewsPager(getContext(),position,""+lotteryId);
                pageCache.put(currentTab,pager);
            }
            NewsPager pager=pageCache.get(currentTab);
            // A cached view can still be attached to an earlier container, and adding a view that
            // already has a parent fails, so it is detached first.
            ViewGroup parent = (ViewGroup) pager.getView().getParent();
            if(parent!=null){
                parent.removeView(pager.getView());
            }
            container.addView(pager.getView());
            return pager.getView();
        }
    }
    /**
     * All work happens in doInBackground and there is no onPostExecute, so the fields below are
     * set on the worker thread.
     */
    private class GetDataFromDb extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] objects) {
            return loadColumns((String[]) objects);
        }

        protected String loadColumns(String...args){
            List<NewsColumnBean> stored = columnDao.queryAll();
            final StringBuilder ids = new StringBuilder();
            for(int i=0;i<stored.size();i++){
                ids.append(stored.get(i).getLottery_id());
                if(i!=stored.size()-1){
                    ids.append(",");
                }
            }
            // A leading column whose id joins all stored ids with commas; stored ids 3 and 5 give
            // 3,5.
            stored.add(0,new NewsColumnBean("推荐",ids.toString(),0,true));
            Recommend.this.columns.clear();
            Recommend.this.columns.addAll(stored);
            // There is one extra name slot for the edit entry. For example, 2 stored columns give
            // columns of size 3, columnIds of size 3 and columnNames of size 4. The arrays are
            // filled first and then set together, so the popup never reads a half-filled one.
            String[] newNames = new String[columns.size()+1];
            String[] newIds = new String[columns.size()];
            for(int i = 0;i< columns.size();i++){
                newNames[i] = columns.get(i).getName();
                newIds[i] = columns.get(i).getLottery_id();
                // With lotteryId 5 and stored ids 3 and 5, columns holds the joined column, 3 and
                // 5, and selectedPosition becomes 2; if no id matches, the earlier value stays.
                if(columns.get(i).getLottery_id().equals(lotteryId)){
                    selectedPosition=i;
                }
            }
            newNames[columns.size()] = "编辑栏目";
            columnIds = newIds;
            columnNames = newNames;
            return "success";
        }
    }

}
