package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK (not served by any registry here): the user's profile. It answers
 * for a signed-in token only, with a nickname made from its openid; otherwise onError.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!token.isSessionValid()) {
                    listener.onError(new UiError());
                    return;
                }
                try {
                    String openId = token.getOpenId();
                    JSONObject response = new JSONObject();
                    response.put("ret", 0);
                    response.put("msg", "");
                    // The answer has only ret, msg and a nickname built from the openid. The QQ
                    // user-info answer also carries gender and avatar URLs.
                    response.put("nickname", "QQ用户" + openId.substring(openId.length() - 6));
                    listener.onComplete(response);
                } catch (Exception e) {
                    listener.onError(new UiError());
                }
            }
        });
    }
}
