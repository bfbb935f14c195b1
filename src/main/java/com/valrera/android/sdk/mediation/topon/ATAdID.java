/*
 * Holds fixed placement IDs and app credentials for the topon mediation layer as constants, along
 * with the string labels that name each ad format. The getters return the private placement IDs
 * unchanged on every call. Two public static maps give all callers one shared, mutable store.
 */
package com.valrera.android.sdk.mediation.topon;

import java.util.HashMap;

public class ATAdID {
    public static final String APPID = "YOUR_APP_ID";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * Format labels. These are separate from the placement IDs below, which are what the getters
     * return.
     */
    public static final String BANNER_AD = "banner";
    public static final String NATIVE_AD = "native";
    public static final String FULL_VIDEO = "full_video";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD_VIDEO = "reward_video";

    private static final String BANNER_PLACEMENTID = "b6221b271eda6d"; // 横幅站位ID
    private static final String NATIVE_PLACEMENTID = "b6221b270ef682"; // 原生
    public static final String SPLASH_PLACEMENTID = "b63439684d9e14"; // 闪屏站位ID
    private static final String INTERSTITIAL_PLACEMENTID = "b63439684465dc"; // 插屏
    private static final String REWARD_PLACEMENTID = "b634396827c546"; // 激励视频
    private static final String REWARD_PLACEMENTID2 = "b634396831c0b2"; // 激励视频
    private static final String FULL_PLACEMENTID = "b63439683ac3e4"; // 全屏视频

    /**
     * Created once at class load and shared by every caller for the life of the process. They are
     * plain HashMaps with no locking, so concurrent writers must coordinate among themselves.
     */
    public static HashMap<String, String> hashMapFull = new HashMap<>();
    public static HashMap<String, String> hashMapReward = new HashMap<>();

    /**
     * Has an empty body; the IDs need no setup before the getters are used.
     */
    public static void init() {
    }

    public static String getFullAdId() {
        return FULL_PLACEMENTID;
    }

    public static String getRewardAdId() {
        return REWARD_PLACEMENTID;
    }

    public static String getInterAdId() {
        return INTERSTITIAL_PLACEMENTID;
    }

    public static String getReward2AdId() {
        return REWARD_PLACEMENTID2;
    }
}
