/*
 * Shows the member center: a header with avatar, name and balance, plus a four-column grid of
 * member actions that opens other activities, most of them only after login. On each resume a
 * logged-in user triggers an unread-message check and a task chain. GetUserInfo verifies the
 * login, renewing the session once if needed. GetLoginUserInfo then loads the profile into
 * SoftApplication.userInfo and calls refreshUi, and Save2Db caches that user in the database. A
 * guest gets the logged-out header and a version check whose callback makes MainActivity refresh
 * its fragments and rebuilds the grid. memberActions, the adapter and SoftApplication.userInfo are
 * the state these paths share.
 */
package britenex.ydniu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.ItemAdapter;
import britenex.ydniu.async.GetAppVersionAsy;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.DataSetUtils;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.entity.MemberAction;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Session;
import britenex.ydniu.http.User;
import britenex.ydniu.interf.OnPositionListener;
import britenex.ydniu.live800.Live800Activity;
import britenex.ydniu.login.Login1;
import britenex.ydniu.member.AccountDetails;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.BindList;
import britenex.ydniu.member.ChaseDetail;
import britenex.ydniu.member.DrawList;
import britenex.ydniu.member.MsgAndSuggest;
import britenex.ydniu.member.Reward;
import britenex.ydniu.member.UserPersonalData1;
import britenex.ydniu.more.More;
import britenex.ydniu.numerous.CustomizedCenter;
import britenex.ydniu.recharge.RechargeListNew;
import britenex.ydniu.register.RegisterStep1;
import britenex.ydniu.talk.TalkUserCenter;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UserCenter extends Fragment {

    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.member_photo)
    RoundImage member_photo;
    @Bind(R.id.member_name)
    TextView txt_name;
    @Bind(R.id.member_txt_balance)
    TextView txt_balance;
    @Bind(R.id.edit_user)
    View edit_user;
    @Bind(R.id.member_mainPage)
    TextView userMainPage;
    @Bind(R.id.layout_member_un_login)
    LinearLayout ll_unLogin;
    @Bind(R.id.layout_member_rechargeAndDraw)
    LinearLayout ll_login;
    @Bind(R.id.member_recycler)
    RecyclerView memberRecycler;

    /**
     * Backs the member grid; checkAppVersion and refreshMemberList swap its data, and the unread
     * task updates a single item.
     */
    ItemAdapter adapter;

    /**
     * Replaced on every reload, so index 5 in updateView always refers to whichever list the
     * adapter currently shows.
     */
    private List<MemberAction> memberActions= new ArrayList<>();

    private UserInfoDao userInfoDao;
    /**
     * Preference key holding the response sign of the user last written to the database; Save2Db
     * compares against it.
     */
    private String prefKey = "UserInfo";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(),R.layout.activity_user,null);
        // Must run before any bound field is touched below, or textTitle and memberRecycler are
        // still null.
        ButterKnife.bind(this,view);
        textTitle.setText(getString(R.string.member_center));
        userInfoDao = new UserInfoDao(getActivity());
        // Four columns in vertical orientation, so items fill rows of four and the grid scrolls
        // downward.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        memberActions = DataSetUtils.getMemberActions(getContext());
        adapter = new ItemAdapter(getContext(),memberActions);
        // The adapter reports a grid position, which openMemberItem maps to an activity.
        adapter.setOnPositionListener(new OnPositionListener() {
            @Override
            public void onPositionClick(int position) {
                openMemberItem(position);
            }
        });
        memberRecycler.setLayoutManager(gridLayoutManager);
        memberRecycler.setAdapter(adapter);
        return view;
    }

    /**
     * One handler for eight view ids; an id without a case in the switch does nothing.
     */
    @OnClick({R.id.member_photo,R.id.edit_user,R.id.member_mainPage,
            R.id.member_recharge, R.id.member_drawMoney, R.id.txt_member_login,
            R.id.txt_member_register, R.id.member_setting
    })
    void onClick(View view){
        switch (view.getId()){
            case R.id.member_photo:
                // The avatar doubles as a login shortcut for guests; for a logged-in user it opens
                // TalkUserCenter.
                if(!UserInfo.isLogin()){
                    openLogin();
                }else {
                    startActivity(new Intent(getActivity(),TalkUserCenter.class));
                }
                break;
            // No login check is needed here, because refreshLoginState shows edit_user only for a
            // logged-in user.
            case R.id.edit_user:
                startActivity(new Intent(getActivity(), UserPersonalData1.class));
                break;
            case R.id.member_mainPage:
                startActivity(new Intent(getActivity(),TalkUserCenter.class));
                break;
            case R.id.member_recharge:
                // While SoftApplication.isGuideShown() is true, recharge is blocked by a dialog
                // whose confirm handler does nothing.
                if(SoftApplication.isGuideShown()){
                    DialogUtils.showConfirmDialog(getActivity(),"停售期间无法充值!",getActivity().isFinishing(),new DialogUtils.DialogConfirmClick(){
                        @Override
                        public void onConfirm() {
                        }
                    });
                }else{
                    startActivity(new Intent(getActivity(), RechargeListNew.class));
                }
                break;
            case R.id.member_drawMoney:
                startActivity(new Intent(getActivity(), DrawList.class));
                break;
            case R.id.txt_member_login:
                openLogin();
                break;
            case R.id.txt_member_register:
                startActivity(new Intent(getActivity(), RegisterStep1.class));
                break;
            case R.id.member_setting:
                startActivity(new Intent(getActivity(), More.class));
                break;
        }
    }


    /*点击登录*/
    private void openLogin(){
        startActivity(new Intent(getActivity(), Login1.class));
    }

    /*根据不同的点击跳转到不同的页面*/
    private void openMemberItem(int position){
        // Position 8 (Live800Activity) is open to guests, and positions 1 to 7 need login. For
        // example, a guest tapping 3 gets Login1, while a logged-in user tapping 3 gets
        // ChaseDetail. A logged-in tap on position 0 or above 8 does nothing.
        if (UserInfo.isLogin()||position==8) {
            switch (position){
                case 1:
                    startActivity(new Intent(getActivity(), AccountDetails.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), BetRecord.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), ChaseDetail.class));
                    break;
                case 4:
                    startActivity(new Intent(getActivity(), BindList.class));
                    break;
                case 5:
                    startActivity(new Intent(getActivity(),Reward.class));
                    break;
                case 6:
                    startActivity(new Intent(getActivity(),MsgAndSuggest.class));
                    break;
                case 7:
                    startActivity(new Intent(getActivity(),CustomizedCenter.class));
                    break;
                case 8:
                    startActivity(new Intent(getActivity(),Live800Activity.class));
                    break;
            }
        } else {
            startActivity(new Intent(getActivity(), Login1.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is drawn at once from the cached SoftApplication.userInfo. The two tasks run
        // on separate pools, so their completion order is not fixed. For a logged-in user,
        // refreshUi and the version check run only after GetLoginUserInfo succeeds.
        if (UserInfo.isLogin()) {
            refreshLoginState();
            new GetUReadSmsSiteCount().executeOnExecutor(Executors.newCachedThreadPool());
            new GetUserInfo().executeOnExecutor(Executors.newCachedThreadPool(), "");
        } else {
            refreshUi();
        }
    }

    private void refreshUi() {
        refreshLoginState();
        checkAppVersion();
    }

    /**
     * Assumes SoftApplication.userInfo is set whenever UserInfo.isLogin() is true, since it reads
     * Name, Balance and the avatar codes directly.
     */
    public void refreshLoginState() {
        if (UserInfo.isLogin()) {
            ll_unLogin.setVisibility(View.GONE);
            // The recharge/withdraw row appears only when login holds and
            // AppVersionBean.isShowPay() is true; refreshMemberList applies the same rule.
            if(AppVersionBean.isShowPay()){
                ll_login.setVisibility(View.VISIBLE);
            }else{
                ll_login.setVisibility(View.GONE);
            }
            userMainPage.setVisibility(View.GONE);
            txt_name.setText(SoftApplication.userInfo.Name);
            // The formatted amount alone is wrapped in a colored font tag, so only the number is
            // highlighted.
            txt_balance.setText(HtmlStr.fromHtml("余额:<font color=\"#FFF102\">"
                    + FormatterUtils.formatMoney(SoftApplication.userInfo.Balance) + "</font>元"));
            txt_balance.setVisibility(View.VISIBLE);
            edit_user.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadAvatar(getActivity(),member_photo,SoftApplication.userInfo.FaceImageCode,SoftApplication.userInfo.Code);
        } else {
            txt_name.setText("未登录");
            txt_balance.setText("");
            txt_balance.setVisibility(View.GONE);
            ll_unLogin.setVisibility(View.VISIBLE);
            userMainPage.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);
            edit_user.setVisibility(View.GONE);
            // Resets the avatar to the guest image, otherwise a previous user's picture would stay
            // after logout.
            member_photo.setImageResource(R.mipmap.user_un_login);
        }
    }

    /**
     * Reloads the grid at once, then rebuilds it again when the version response arrives. The
     * callback ignores the returned object and only acts if the fragment still has an activity. It
     * casts that activity to MainActivity, so the fragment must be hosted there.
     */
    public void checkAppVersion(){
        memberActions = DataSetUtils.getMemberActions(getContext());
        adapter.setData(memberActions);
        new GetAppVersionAsy(new OnGetDataListener() {
            @Override
            public void onGetData(Object obj) {
                FragmentActivity activity = getActivity();
                if(activity != null){
                    ((MainActivity) activity).refreshFragments();
                    refreshMemberList();
                }
            }
        });
    }

    /**
     * Replaces memberActions with a fresh list, so an item state set on the old list is kept only
     * if getMemberActions sets it again.
     */
    public void refreshMemberList(){
        memberActions = DataSetUtils.getMemberActions(getContext());
        adapter.setData(memberActions);
        if(UserInfo.isLogin() && AppVersionBean.isShowPay()){
            ll_login.setVisibility(View.VISIBLE);
        }else{
            ll_login.setVisibility(View.GONE);
        }
    }

    /**
     * Stores whether unread messages exist as "1" or "0" under AppStr.UNREAD_MSG, then marks list item 5
     * when the flag is "1".
     */
    private class GetUReadSmsSiteCount extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            return getUReadSmsSiteCount(strings);
        }

        @Override
        protected void onPostExecute(String s) {
            updateView(s);
        }

        /**
         * Result is parsed as a double from its text. For example, 3 stores "1" and 0 stores "0".
         * When the call is null or carries an error, the preference is left as it was, so the
         * previous flag stays.
         */
        protected String getUReadSmsSiteCount(String... strings) {
            AppCall appCall = User.getUnreadSmsSiteCount();
            if (appCall != null) {
                if ("".equals(appCall.Error) && appCall.Result != null) {
                    if (Double.parseDouble(appCall.Result.toString()) > 0) {
                        PreferencesUtil.putString(getContext(), AppStr.UNREAD_MSG, "1");
                    } else {
                        PreferencesUtil.putString(getContext(), AppStr.UNREAD_MSG, "0");
                    }
                }
            }
            // The return value is unused; updateView reads the flag back from preferences instead.
            return "";
        }

        protected void updateView(String s) {
            super.onPostExecute(s);
            // The item is only ever set to state 1 here; a "0" flag leaves whatever state it
            // already has.
            if ("1".equals(PreferencesUtil.getString(getContext(), AppStr.UNREAD_MSG)) && memberActions.size() > 5) {
                memberActions.get(5).setState(1);
                adapter.notifyItemChanged(5);
            }
        }
    }

    /**
     * Checks whether the stored login is still valid and starts GetLoginUserInfo only on status
     * 10000. Status 0 means UsePool was set and the cached user was restored from the database.
     * 10002 covers an error, a null response or an exception.
     */
    private class GetUserInfo extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            return getUserTask(params);
        }

        @Override
        protected void onPostExecute(Integer status) {
            refresh(status);
        }

        protected Integer getUserTask(String... params) {
            try {
                AppCall appCall = User.getLogined();
                if (appCall != null) {
                    if (appCall.UsePool) {
                        // Restores the user saved by Save2Db, but returns 0, so no profile fetch
                        // or UI refresh follows.
                        SoftApplication.userInfo = userInfoDao.getSavedUserInfo();
                        return 0;
                    } else if ("".equals(appCall.Error)) {
                        return 10000;
                    } else {
                        // Only an error mentioning "session" gets a retry. The new session sign is
                        // stored in App.userToken and getLogined is called exactly once more.
                        if (appCall.Error.contains("session")) {
                            AppCall call = Session.getNewSessionId();
                            if ("".equals(call.Error)) {
                                App.userToken = call.ResponseSign;
                                return "".equals(User.getLogined().Error) ? 10000 : 10002;
                            } else {
                                return 10002;
                            }
                        } else {
                            return 10002;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 10002;
        }

        protected void refresh(Integer status) {
            super.onPostExecute(status);
            if (status == 10000) {
                new GetLoginUserInfo().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }
        }
    }

    /**
     * Fetches the logged-in user's profile; on success it redraws the screen and hands the
     * response sign to Save2Db.
     */
    private class GetLoginUserInfo extends AsyncTask<String, Integer, Integer> {
        String responseSign = "";

        @Override
        protected Integer doInBackground(String... params) {
            return getUser(params);
        }

        @Override
        protected void onPostExecute(Integer status) {
            refresh(status);
        }

        protected Integer getUser(String... params) {
            try {
                AppCall appCall = User.getLoginedUserInfo();
                if (appCall != null) {
                    // The response sign is stored by Save2Db after the user is saved, so Save2Db
                    // compares it with the previous one.
                    responseSign = appCall.ResponseSign;
                    if ("".equals(appCall.Error)) {
                        // Round-trips Result through JSON so whatever object it holds is mapped
                        // onto UserInfo's fields by name.
                        String json = new Gson().toJson(appCall.Result);
                        SoftApplication.userInfo = new Gson().fromJson(json, UserInfo.class);
                        return 10000;
                    } else {
                        return 10002;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 10002;
        }

        protected void refresh(Integer status) {
            super.onPostExecute(status);
            if (status == 10000) {
                // The screen is refreshed before saving; Save2Db then writes whatever
                // SoftApplication.userInfo holds when it runs.
                refreshUi();
                new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), responseSign);
            }
        }
    }

    /**
     * Rewrites the cached user only when the response sign changed. For example, stored "a" and
     * new "b" rewrite the row and store "b"; the next resume with "b" skips the write. Because the
     * sign is written after the save, an exception during the save leaves the old sign, and the
     * next run tries again.
     */
    class Save2Db extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            return save2db(params);
        }

        protected Integer save2db(String... params) {
            try {
                String tempSign = PreferencesUtil.getString(getActivity(), prefKey);
                if (tempSign.equals(params[0])) {
                    return 0;
                } else {
                    // Clearing first keeps only the last saved user in the table, which
                    // getSavedUserInfo reads in the UsePool branch.
                    userInfoDao.deleteAll();
                    userInfoDao.saveUserInfo(SoftApplication.userInfo);
                    PreferencesUtil.putString(getActivity(), prefKey, params[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
}
