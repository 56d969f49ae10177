package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK (not served by any registry here): the sign-in of one app id, with
 * the openid, access token and expiry time handed back by the last sign-in.
 */
public class QQToken {
    final String appId;
    String openId;
    String accessToken;
    long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }
}
