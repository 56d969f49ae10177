/*
 * Shows a simpler member tab with the user's name and avatar; any tap by a guest opens login, and
 * four entries open activities for a logged-in user. onResume and onHiddenChanged redraw the
 * header from SoftApplication.userInfo. When logged in, onResume runs the same chain as
 * UserCenter: verify login, fetch the profile into SoftApplication.userInfo, and cache it in the
 * database when the response sign changes. Unlike UserCenter, the chain never redraws the header,
 * so a freshly fetched name appears only at the next updateUserName call.
 */
package britenex.ydniu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Session;
import britenex.ydniu.http.User;
import britenex.ydniu.login.Login1;
import britenex.ydniu.member.NoteNumber;
import britenex.ydniu.member.SuggestNew;
import britenex.ydniu.member.UserPersonalData1;
import britenex.ydniu.more.More1;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.concurrent.Executors;

public class UserCenter2 extends Fragment {
    @Bind(R.id.roundImage)
    RoundedImageView roundImage;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    private UserInfoDao userInfoDao;
    /**
     * Same key string as UserCenter's prefKey, so both fragments compare against one stored sign.
     */
    private String prefKey = "UserInfo";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_usercenter, null);
        ButterKnife.bind(this, view);
        // The tasks use this DAO, so they depend on onCreateView having run before onResume.
        userInfoDao = new UserInfoDao(getActivity());
        return view;
    }

    /**
     * Lets the host redraw the header without waiting for a lifecycle callback.
     */
    public void refresh() {
        updateUserName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws the cached user before the network check, so the header is filled even if the
        // tasks fail.
        updateUserName();
        if(UserInfo.isLogin()){
            new GetUserInfo().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the name whenever the tab is shown again (hidden is false).
        if(!hidden){
            updateUserName();
        }
    }

    public void updateUserName() {
        // Requires both login and a non-null user; otherwise the not-logged-in label is shown, and
        // the avatar is left untouched.
        if(UserInfo.isLogin() && SoftApplication.userInfo!=null) {
            tvUserName.setText(SoftApplication.userInfo.getName());
            ImageLoadUtils.loadAvatar(getContext(),roundImage,SoftApplication.userInfo.FaceImageCode,SoftApplication.userInfo.Code);
        }else {
            tvUserName.setText("未登录");
        }
    }

    @OnClick({R.id.roundImage, R.id.llUserInfo, R.id.llSetting, R.id.llNote, R.id.llSuggest})
    public void onClick(View view) {
        // Every bound view needs login. roundImage has no case below, so a logged-in tap on it
        // does nothing.
        if (!UserInfo.isLogin()) {
            startActivity(new Intent(getContext(), Login1.class));
            return;
        }

        switch (view.getId()) {
            case R.id.llUserInfo:
                startActivity(new Intent(getContext(), UserPersonalData1.class));
                break;
            case R.id.llNote:
                startActivity(new Intent(getContext(), NoteNumber.class));
                break;
            case R.id.llSuggest:
                startActivity(new Intent(getContext(), SuggestNew.class));
                break;
            case R.id.llSetting:
                startActivity(new Intent(getContext(), More1.class));
                break;
        }
    }


    private class GetUserInfo extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            return getUserTask(params);
        }

        @Override
        protected void onPostExecute(Integer status) {
            refresh(status);
        }

        /**
         * Returns 0 after restoring the cached user when UsePool is set, 10000 when the login is
         * valid, and 10002 otherwise.
         */
        protected Integer getUserTask(String... params) {
            try {
                AppCall appCall = User.getLogined();
                if (appCall != null) {
                    if (appCall.UsePool) {
                        // Restores the cached user but does not redraw the header.
                        SoftApplication.userInfo = userInfoDao.getSavedUserInfo();
                        return 0;
                    } else if ("".equals(appCall.Error)) {
                        return 10000;
                    } else {
                        if (appCall.Error.contains("session")) {
                            AppCall call = Session.getNewSessionId();
                            if ("".equals(call.Error)) {
                                App.userToken = call.ResponseSign;
                                // A single retry after storing the new session sign; its error
                                // decides 10000 or 10002.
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
            // Only 10000 continues to the profile fetch; 0 and 10002 end the chain.
            if (status == 10000) {
                new GetLoginUserInfo().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }
        }

    }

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
                    // Stored by Save2Db once the user is saved, so it compares against the previous sign.
                    responseSign = appCall.ResponseSign;
                    if ("".equals(appCall.Error)) {
                        String json = new Gson().toJson(appCall.Result);
                        // Replaces the shared user that updateUserName reads.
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
            // Unlike UserCenter, nothing is redrawn here; only the database cache is updated.
            if (status == 10000) {
                new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), responseSign);
            }
        }

    }

    class Save2Db extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            return save2db(params);
        }

        /**
         * Skips the write when the stored sign matches the new one; otherwise it clears the table,
         * saves the current user and then stores the sign.
         */
        protected Integer save2db(String... params) {
            try {
                String tempSign = PreferencesUtil.getString(getActivity(), prefKey);
                if (tempSign.equals(params[0])) {
                    return 0;
                } else {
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
