package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK (not served by any registry here): the answer callback of a sign-in
 * or API call.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
