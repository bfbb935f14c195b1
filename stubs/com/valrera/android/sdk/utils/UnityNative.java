package com.valrera.android.sdk.utils;

/**
 * Stand-in for the SDK's WeChat account state, not the SDK itself: it holds the bound account in
 * memory. Nobody is bound at start.
 */
public class UnityNative {
    private static String wxName;
    private static String wxAvatar;

    public static boolean hasRegister() {
        return wxName != null;
    }

    /** Binds this account; XSBusiSdk.wxBind calls it. */
    public static void onRegisterWx(String name, String avatar) {
        wxName = name;
        wxAvatar = avatar;
    }

    public static void onUnRegisterWx() {
        wxName = null;
        wxAvatar = null;
    }

    public static String getUserWxName() {
        return wxName;
    }

    public static String getUserWxAvatar() {
        return wxAvatar;
    }
}
