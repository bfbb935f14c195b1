package com.valrera.android.xsbusi;

import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.WxHandler;

/**
 * Stand-in for the SDK's WeChat sign-in, not the SDK itself: no WeChat app or server is reached.
 * wxBind binds the account given beforehand to setWxAccount, and fails when none was given.
 */
public class XSBusiSdk {
    private static String accountName;
    private static String accountAvatar;

    /** The account the next wxBind binds; a null name makes it fail. */
    public static void setWxAccount(String name, String avatar) {
        accountName = name;
        accountAvatar = avatar;
    }

    public static void wxBind(WxHandler.WXLoginResultCallback callback) {
        if (accountName == null) {
            callback.onWxBindError("no WeChat account to bind");
            return;
        }
        UnityNative.onRegisterWx(accountName, accountAvatar);
        callback.onWxBindSuccess();
    }
}
