package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QQ open SDK (not served by any registry here). There is no QQ app on this host:
 * login answers the listener itself, on the main thread, with an openid and an access token made
 * for that call, the way the SDK hands over the QQ app's authorisation.
 */
public class Tencent {
    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    /**
     * The activity and scope are ignored, and 0 is returned before the listener runs. The SDK
     * instead opens QQ's authorisation for the given scope.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final String openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        final String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject response = new JSONObject();
                    response.put("ret", 0);
                    response.put("openid", openId);
                    response.put("access_token", accessToken);
                    response.put("expires_in", "7776000");
                    listener.onComplete(response);
                } catch (Exception e) {
                    listener.onError(new UiError());
                }
            }
        });
        return 0;
    }

    /**
     * The stand-in's login answers without an activity result, so there is nothing to hand over.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}
