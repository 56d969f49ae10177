package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK (not served by any registry here): the error handed to
 * IUiListener.onError.
 */
public class UiError {
}
