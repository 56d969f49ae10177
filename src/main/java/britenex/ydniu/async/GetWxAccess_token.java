/*
 * Runs a two-stage login chain from an authorization code. GetToken exchanges appId, appSecret and
 * authCode for a token JSON string through Https. On success its onPostExecute starts GetUserInfo
 * with that string. GetUserInfo reads access_token, openid and unionid, fetches the profile,
 * registers the partner account through User.registerPartner and stores the returned UserInfo in
 * SoftApplication. The listener is called only when the whole chain succeeds; a failure at either
 * stage ends the chain without a callback.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Https;
import britenex.ydniu.http.User;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GetWxAccess_token {
    private String appId;
    private String appSecret;

    private String authCode;
    OnGetDataListener listener;

    public GetWxAccess_token(String appId, String appSecret, String authCode, OnGetDataListener listener) {
        this.appId = appId;
        this.authCode = authCode;
        this.appSecret = appSecret;
        this.listener = listener;
        new GetToken().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    private class GetToken extends AsyncTask {
        /**
         * Carries the raw token response from doInBackground to onPostExecute; it is the only
         * input handed to the second stage.
         */
        String tokenJson = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchToken((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleToken((String) o);
        }

        /**
         * "10000" here only means the Https call did not throw. The content of tokenJson is not
         * checked until GetUserInfo parses it.
         */
        protected String fetchToken(String... params) {
            String resultStr = "";

            try {
                tokenJson = Https.fetchWeixinAccessToken(appId, appSecret, authCode);
                resultStr = "10000";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultStr;
        }

        protected void handleToken(String returnCode) {
            super.onPostExecute(returnCode);
            if ("10000".equals(returnCode)) {
                // The token string becomes params[0] of the second task, which starts from the UI
                // thread after the first task has finished.
                new GetUserInfo().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{tokenJson});
            }
        }
    }

    private class GetUserInfo extends AsyncTask {
        String userInfoJson;

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchUserInfo((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleUserInfo((String) o);
        }

        /**
         * Expects params[0] to be a JSON object with access_token, openid and unionid, and the
         * profile JSON to contain nickname. A missing key makes getString throw, which is caught
         * and leaves the code at "". The partner type 1 and the 0 and empty-string arguments are
         * fixed values.
         */
        protected String fetchUserInfo(String... params) {
            String resultStr = "";
            try {
                JSONObject jsonObject = new JSONObject(params[0]);
                userInfoJson = Https.fetchWeixinUserInfo(jsonObject.getString("access_token"), jsonObject.getString("openid"));
                if (userInfoJson != null) {
                    JSONObject userInfo = new JSONObject(userInfoJson);
                    AppCall appCall = User.registerPartner(1, jsonObject.getString("unionid"), userInfo.getString("nickname"), 0, "","");
                    if (appCall != null && "".equals(appCall.Error)) {
                        String json = new Gson().toJson(appCall.Result);
                        // App-wide side effect: the registered user is stored as the current user
                        // before the listener is told.
                        SoftApplication.setUserInfo(new Gson().fromJson(json, UserInfo.class));
                        resultStr = "10000";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultStr;
        }

        /**
         * The listener receives "10000" on success; nothing is called on failure.
         */
        protected void handleUserInfo(String returnCode) {
            super.onPostExecute(returnCode);
            if ("10000".equals(returnCode)) {
                listener.onGetData(returnCode);
            }
        }
    }
}
