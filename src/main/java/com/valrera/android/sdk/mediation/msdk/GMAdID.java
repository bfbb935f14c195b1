/*
 * Holds fixed ad unit identifiers for the msdk mediation layer as constants. The splash ID and the
 * key strings are public fields. The full-screen, reward, second reward and interstitial IDs are
 * read through static getters that return the same value on every call.
 */
package com.valrera.android.sdk.mediation.msdk;

public class GMAdID {
    public static final String ADKEY = "YOUR_APP_ID";
    public static final String GDTBIDDING_ADNETWORKNAME = "YLHBidding";
    public static final String KEY_CUSTOM_ADID_4GDT = "custom_adid_4gdt"; //广点通adid

    public static final String SPLASH = "102153807"; // 闪屏
    private static final String BANNER_PLACEMENTID = ""; // 横幅
    private static final String NATIVE_PLACEMENTID = ""; // 原生
    private static final String INTERSTITIAL_PLACEMENTID = "102153423"; // 插屏
    private static final String REWARD_PLACEMENTID = "102153903"; // 激励视频
    private static final String REWARD_PLACEMENTID2 = "102153614";//激励视频
    private static final String FULL_PLACEMENTID = "102284185"; // 全屏


    /**
     * Has an empty body: the IDs are compile-time constants, so the getters return the same values
     * whether or not this runs.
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
