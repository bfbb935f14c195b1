package com.valrera.android.sdk.utils;

/**
 * Stand-in for the SDK's WeChat handler, not the SDK itself: only the bind callback the app uses.
 */
public class WxHandler {

    public interface WXLoginResultCallback {
        void onWxBindSuccess();

        void onWxBindError(String s);
    }
}
