/*
 * Signs the user in again in the background from what an earlier login left in preferences, then
 * hands the result to a listener on the main thread. The worker reads the saved user name and
 * looks up its password under the URL-encoded name. It calls User.login only when autoLogin is "1"
 * and both values are non-empty. On success the user info is made current in SoftApplication and
 * passed on; every refusal or exception yields null.
 */
package britenex.ydniu.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.provider.Settings;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.User;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

/**
 * 启动时自动登录：有上次登录的账号、保存的密码且自动登录开启（autoLogin 为 "1"）时，用 User.Login 登录，
 * 成功后设为当前用户。回调收到登录后的 UserInfo；未登录时收到 null。
 */
public class LoginUtils {
    private final Activity activity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    public void login(final OnGetDataListener listener) {
        // The work runs on a newly made cached thread pool, and onPostExecute delivers the result
        // on the main thread. The listener may be null.
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                return autoLogin();
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                if (listener != null) {
                    listener.onGetData(userInfo);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private UserInfo autoLogin() {
        try {
            String userName = PreferencesUtil.getString(activity, "UserName");
            // Passwords are stored per account under the encoded account name, as saveLoginInfo
            // writes them, and are decoded on read.
            String password = UrlEncodeUtils.decode(PreferencesUtil.getString(activity, UrlEncodeUtils.encode(userName)));
            // Unset values come back as "" rather than null from PreferencesUtil and
            // UrlEncodeUtils, so length checks are enough here.
            if (!"1".equals(PreferencesUtil.getString(activity, "autoLogin")) || userName.length() == 0
                    || password.length() == 0) {
                return null;
            }
            AppCall appCall = User.login(userName, password, "",
                    Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // An empty Error means success; a null reply or any error text ends the attempt with
            // null.
            if (appCall == null || !"".equals(appCall.Error)) {
                return null;
            }
            UserInfo userInfo;
            if (appCall.UsePool) {
                userInfo = new UserInfoDao(activity).getSavedUserInfo();
            } else {
                // Round-tripping Result through Gson turns whatever form Result was parsed into
                // into a UserInfo.
                userInfo = new Gson().fromJson(new Gson().toJson(appCall.Result), UserInfo.class);
            }
            // The user becomes current only on success; every failure path returns before this
            // line.
            SoftApplication.setUserInfo(userInfo);
            return userInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
