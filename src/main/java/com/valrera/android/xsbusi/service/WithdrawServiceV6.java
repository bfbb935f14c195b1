/*
 * Fetches the withdrawal tier config from the xigua/rewardExplain/v3 action and runs withdrawal
 * requests against that cached config, using BaseService's request and config-cache support.
 * getGameConfig either answers straight from the cache or parks one callback and calls
 * checkConfigUpdate; the success or fail-over hook then delivers the result. withdraw checks
 * WeChat binding, the risk blackbox, the tier, its remaining uses and the balance, and only then
 * posts the withdraw action. Every outcome goes through sendWithdrawResult, which can first
 * re-fetch the config in up to three attempts, and then through onWithdrawComplete, which clears
 * the in-flight state and fires the stored callback once. The expiry flag is static, so all
 * instances share it.
 */
package com.valrera.android.xsbusi.service;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import cn.tongdun.mobrisk.TDRisk;

import com.google.gson.Gson;
import com.valrera.android.sdk.manager.TrackingIOHelper;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawNewConfigCallback;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.WithdrawBeanV3;
import com.valrera.android.xsbusi.module.WithdrawConfigV6;
import com.valrera.android.xsbusi.module.WithdrawConfigV6Bean;
import com.valrera.android.xsbusi.utils.Utils;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import java.util.HashMap;
import java.util.Map;

public class WithdrawServiceV6 extends  BaseService<WithdrawConfigV6> {
    private final String KEY_FIRST_OPEN = "first_open";
    /**
     * Ten minutes in milliseconds (600000). lastFMAgentInit starts at 0, so the first
     * getGameConfig call always runs the risk SDK init; after that, it runs again only once this
     * much time has passed.
     */
    private static final int FMAGENT_INIT_EXPERID = 1000 * 60 * 10; //10分钟执行一次
    private long lastFMAgentInit = 0;

    /**
     * Server error codes checked in the withdraw reply. Both lead to a refreshing error result;
     * the wait code also deducts the tier's 2048 cost.
     */
    private static final String RESPCODE_HASDRAW = "100008";
    private static final String RESPCODE_WAIT_WITHDRAW = "100025";
    /**
     * Codes carried in WithdrawResult: 0 means success, and each other code names the check or
     * step that stopped the request.
     */
    private static final int CODE_WITHDRAW_SUCCESS = 0;
    private static final int CODE_BLACKBOX_ERROR = 1001;
    private static final int CODE_ITEM_ERROR = 1002;
    private static final int CODE_ITEM_HASDRAW_ERROR = 1003;
    private static final int CODE_ITEM_CONDITION_ERROR = 1004;
    private static final int CODE_ITEM_NOTENOUGH_ERROR = 1005;
    private static final int CODE_WITHDRAW_ERROR = 1006;
    public  static final int CODE_WXBIND_ERROR = 1007;
    private static final int CODE_WITHDRAW_TIMEOUT_ERROR = 1008;

    /**
     * Static and initially true, so the first getGameConfig call on any instance fetches. In this
     * class only onUpdateConfigSuccess sets it to false.
     */
    public static volatile boolean isExpired = true;
    private volatile boolean getConfigDoing;
    /**
     * Holds at most one waiting caller. A second getGameConfig while a fetch is pending overwrites
     * it, so only the latest caller is answered.
     */
    private WithdrawNewConfigCallback withdrawConfigCallback;

    /**
     * Together with withdrawTTL this forms a 90-second lock: withdraw rejects new requests while
     * the flag is set and younger than 90 s, and lets them through after that.
     */
    private volatile  boolean withdrawDoing;
    private WithdrawConfigV6Bean.XiGuaExplainV3.WithdrawConfigs withdrawItem;
    private WithdrawCallback withdrawCallback;
    /**
     * Bound to the main looper, so the toast and the 2 s refresh retries run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile long withdrawTTL;



    @Override
    public boolean isExpired() {
        return isExpired;
    }

    @Override
    protected void onUpdateConfigSuccess() {
        // Marks the config as fresh, passes it through the OPPO text pass to the waiting callback,
        // then drops the callback so it fires only once.
        super.onUpdateConfigSuccess();
        isExpired = false;
        getConfigDoing = false;
        if (withdrawConfigCallback!=null){
            withdrawConfigCallback.onWithdrawConfigGet(handleWithdrawConfig4OPPO(config.data));
            withdrawConfigCallback = null;
        }
    }

    @Override
    protected void onUpdateConfigFailOver() {
        // Answers the waiting callback with null, so callers must handle a missing config.
        // isExpired stays true and getConfigDoing is cleared, so the next getGameConfig fetches
        // again.
        super.onUpdateConfigFailOver();
        getConfigDoing = false;
        if (withdrawConfigCallback!=null){
            withdrawConfigCallback.onWithdrawConfigGet(null);
            withdrawConfigCallback = null;
        }
    }

    @Override
    protected String getRequestAction() {
        return "xigua/rewardExplain/v3";
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // refreshWithdrawConfig reuses these same params, so a post-withdraw refresh asks for the
        // same data as a normal fetch.
        Map<String, Object> map = new HashMap<>();
        map.put("amount", ServiceManager.getService(GameDataService.class).getAmountString());
        map.put("explainType", 1);
        return map;
    }

    public void getGameConfig(WithdrawNewConfigCallback cb) {
        if ((System.currentTimeMillis()-lastFMAgentInit)>FMAGENT_INIT_EXPERID){
            TrackingIOHelper.initTD();
            lastFMAgentInit = System.currentTimeMillis();
        }

        //强制刷新
        if (isExpired()){
            // When the config is stale, only the first caller starts a fetch. getConfigDoing
            // blocks repeated checkConfigUpdate calls until the success or fail-over hook resets
            // it.
            withdrawConfigCallback = cb;
            if (!this.getConfigDoing){
                this.getConfigDoing = true;
                checkConfigUpdate();
            }

        } else {
            //状态重置
            this.getConfigDoing = false;
            withdrawConfigCallback = null;
            cb.onWithdrawConfigGet(handleWithdrawConfig4OPPO(config.data));
        }
    }

    /**
     * OPPO审核时替换各提现档位的提示文案
     */
    private WithdrawConfigV6Bean handleWithdrawConfig4OPPO(WithdrawConfigV6Bean cfg) {
        // Runs only when isOPPOReview is true. It rewrites tipBar1 on the tiers in place and
        // returns the same object, so the cached config keeps the new text. Balances are matched
        // as exact strings, so a tier of "25.0" is left unchanged. login2048 is read once and
        // placed into the four larger tiers; with login2048 = 5, tier "100" shows "每天合成5个2048".
        if (XSBusiSdk.isOPPOReview() && cfg != null && cfg.xiGuaExplainV3 != null
                && cfg.xiGuaExplainV3.withdrawConfigs != null) {
            int  login2048 = XSBusiSdk.getLogin2048();
            for (WithdrawConfigV6Bean.XiGuaExplainV3.WithdrawConfigs c : cfg.xiGuaExplainV3.withdrawConfigs) {
                //0.3
                if (c.balance.equals("0.3")) {
                    c.tipBar1 = "消耗1个2048即可提现";
                }else if (c.balance.equals("0.5")) {
                    c.tipBar1 = "消耗3个2048即可提现";
                }else if (c.balance.equals("25")) {
                    c.tipBar1 = "消耗15个2048\n累计登陆3天，并每天合成"+login2048+"个2048\n用户等级到达30级即可提现";
                }else if (c.balance.equals("100")) {
                    c.tipBar1 = "消耗40个2048\n累计登陆7天，并每天合成"+login2048+"个2048\n用户等级到达31级即可提现";
                }else if (c.balance.equals("300")) {
                    c.tipBar1 = "消耗80个2048\n累计登陆10天，并每天合成"+login2048+"个2048\n用户等级到达32级即可提现";
                }else if (c.balance.equals("500")) {
                    c.tipBar1 = "消耗120个2048\n累计登陆15天，并每天合成"+login2048+"个2048\n用户等级到达33级即可提现";
                }

            }
        }

        return cfg;
    }



    public void withdraw(int withdrawId, WithdrawCallback callback){
        // A request is in flight and less than 90 s old: show a toast on the main thread and
        // return without touching withdrawCallback, so the earlier caller is still the one
        // answered.
        if (withdrawDoing && (SystemClock.elapsedRealtime()-withdrawTTL) < 90*1000){
            //提交进行中
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    SafeToast.show(XSBusi.context, "提现正在进行中，请耐心等待", Toast.LENGTH_SHORT);
                }
            });
            return;
        }

        // Reaching here with the flag still set means the previous request ran past 90 s without
        // completing; it is logged and its state is overwritten.
        if (withdrawDoing){
            XSSDKDebug.onError("ERROR_WITHDRAW_1008");
        }
        // The lock is taken before the checks. Each early exit below calls sendWithdrawResult,
        // which ends in onWithdrawComplete and releases it; for refreshing results, that happens
        // only after the refresh finishes.
        withdrawDoing = true;
        withdrawTTL = SystemClock.elapsedRealtime();
        withdrawCallback = callback;
        //确认微信是否绑定
        if (!UnityNative.hasRegister()){
            sendWithdrawResult(new WithdrawResult(CODE_WXBIND_ERROR,"请先绑定微信", false));
            return;
        }
        // The risk SDK's blackbox is sent with the request. An empty value stops the withdrawal
        // with a non-refreshing 1001 error.
        final String blackBox = TDRisk.getBlackBox();

        if (TextUtils.isEmpty(blackBox)) {
            // 检测环境异常
            sendWithdrawResult(new WithdrawResult(CODE_BLACKBOX_ERROR,"正在检测支付环境，请稍后重试。", false));
            XSSDKDebug.onError("ERROR_WITHDRAW_1001");
            return;
        }
        // Looks the tier up in the cached config, so it depends on an earlier fetch. With no
        // config the request fails as 1002, which triggers a refresh.
        withdrawItem = getWithdrawItemById(withdrawId);
        if (withdrawItem == null) {
            sendWithdrawResult(new WithdrawResult(CODE_ITEM_ERROR,"提现额度未开启", true));
            XSSDKDebug.onError("ERROR_WITHDRAW_1002");
            return;
        }
        // Only type 1 tiers have a use limit. residue 0 means no uses are left, and daysUp 1
        // selects the daily message over the one-time message.
        if (hasTimeLimit(withdrawItem) && withdrawItem.residue == 0) {
            if (withdrawItem.daysUp == 1) {
                sendWithdrawResult(new WithdrawResult(CODE_ITEM_HASDRAW_ERROR,"今日次数用完，明日再来领取吧！", true));
            } else {
                sendWithdrawResult(new WithdrawResult(CODE_ITEM_HASDRAW_ERROR,"您已领取该福利", true));
            }
            return;
        }
        // Compares the tier balance, parsed as a float, with the local amount. For example, tier
        // "25" against an amount of 20.5 fails with 1005 and no refresh.
        if (Utils.getFloatValue(withdrawItem.balance) >
                ServiceManager.getService(GameDataService.class).getAmount()) {
            sendWithdrawResult(new WithdrawResult(CODE_ITEM_NOTENOUGH_ERROR,"余额不足，无法提现", false));
            return;
        }
        // The reply uses this request's tier, even if a later withdraw has replaced withdrawItem.
        final WithdrawConfigV6Bean.XiGuaExplainV3.WithdrawConfigs item = withdrawItem;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("blackBox", blackBox);
            // n carries the tier id. dfdrRewardType and types are fixed values sent unchanged on
            // every request.
            params.put("n", withdrawId);
            params.put("amount", ServiceManager.getService(GameDataService.class).getAmountString());
            params.put("dfdrRewardType", 2);
            params.put("types", 32);
            postRequest("withdraw", params,
                    new RequestHandler<WithdrawBeanV3>() {
                        @Override
                        public void onPostRequestSuccess(String action, WithdrawBeanV3 result, String msg) {
                            // 扣除本次提现消耗的2048数量
                            ServiceManager.getService(RedPacketServiceV3.class).sub2048Count(item.spTotalGates);
                            // 提现后埋点
                            Map<String, Object> eventMap = new HashMap<>();
                            eventMap.put("withdraw_amount",item.balance);
                            eventMap.put("count_2048",XSBusiSdk.get2048Count());
                            eventMap.put("red_count",XSBusiSdk.getSUCCCount());
                            XSSdk.onEvent("withdraw_2048", new Gson().toJson(eventMap));
                            sendWithdrawResult(new WithdrawResult(CODE_WITHDRAW_SUCCESS,
                                    "" + result.msg, true));
                        }

                        @Override
                        public void onPostRequestFail(String action, int errorCode, String errorMsg) {
                            onWithdrawReuqestError("" + errorMsg, false);
                        }

                        @Override
                        public void onPostRequestServerError(String action, String errorCode, String errorMsg) {
                            if (RESPCODE_HASDRAW.equals(errorCode)) {
                                onWithdrawReuqestError("" + errorMsg, true);
                            } else if (RESPCODE_WAIT_WITHDRAW.equals(errorCode)){
                                // 扣除本次提现消耗的2048数量
                                ServiceManager.getService(RedPacketServiceV3.class).sub2048Count(item.spTotalGates);
                                onWithdrawReuqestError("" + errorMsg, true);
                            } else {
                                onWithdrawReuqestError("" + errorMsg, true);
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while building or posting the request ends it without a refresh, which
            // releases the lock.
            onWithdrawReuqestError("提现异常", false);
        }
    }

    /**
     * Wraps msg as code 1006; isRefresh decides whether the config is re-fetched before the
     * callback fires.
     */
    public void onWithdrawReuqestError(String msg, boolean isRefresh) {
        sendWithdrawResult(new WithdrawResult(CODE_WITHDRAW_ERROR,msg, isRefresh));
    }

    private void sendWithdrawResult(WithdrawResult result){
        //需要时刷新本地缓存，再回调
        if (result.refresh){
            // A refresh starts with 3 attempts, and the callback waits until the refresh succeeds
            // or the attempts run out.
            refreshWithdrawConfig(result,3);
        }else {
            onWithdrawComplete(result);
        }
    }

    /**
     * On success it replaces config and calls restoreConfig, but does not change isExpired and
     * does not answer withdrawConfigCallback. On failure it retries after 2 s while retryTimes-1 >
     * 0. Starting from 3, that gives requests with 3, 2 and 1, so three in all; it then completes
     * with the original result and logs an error.
     */
    private void refreshWithdrawConfig(WithdrawResult withdrawResult, int retryTimes){
        postRequest(getRequestAction(), getRequestParams(),
                new RequestHandler<WithdrawConfigV6>() {
                    @Override
                    public void onPostRequestSuccess(String action, WithdrawConfigV6 result, String msg) {
                        //更新缓存
                        config = result;
                        restoreConfig();
                        onWithdrawComplete(withdrawResult);

                    }

                    @Override
                    public void onPostRequestFail(String action, int errorCode, String errorMsg) {
                        if (retryTimes-1>0){
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshWithdrawConfig(withdrawResult, retryTimes-1);
                                }
                            }, 2000);
                        } else {
                            onWithdrawComplete(withdrawResult);
                            XSSDKDebug.onError("ERROR_WITHDRAW_REFRESH");
                        }
                    }

                    @Override
                    public void onPostRequestServerError(String action, String errorCode, String errorMsg) {
                        if (retryTimes-1>0){
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshWithdrawConfig(withdrawResult, retryTimes-1);
                                }
                            }, 2000);
                        }else {
                            onWithdrawComplete(withdrawResult);
                            XSSDKDebug.onError("ERROR_WITHDRAW_REFRESH_SV");
                        }
                    }
                });

    }

    /**
     * Clears the lock and its timestamp, answers the stored callback at most once, then drops the
     * callback and the tier.
     */
    private void onWithdrawComplete(WithdrawResult result){
        withdrawDoing = false;
        withdrawTTL = 0;
        if (withdrawCallback!=null){
            withdrawCallback.onWithdrawResult(result);
        }
        withdrawCallback = null;
        withdrawItem = null;
    }

    /**
     * Linear search by id. Returns null when the config or its tier list is missing, or no tier
     * matches.
     */
    private WithdrawConfigV6Bean.XiGuaExplainV3.WithdrawConfigs getWithdrawItemById(int withdrawId){
        if (config == null || config.data ==null || config.data.xiGuaExplainV3 == null
                || config.data.xiGuaExplainV3.withdrawConfigs == null){
            return null;
        }
        for (WithdrawConfigV6Bean.XiGuaExplainV3.WithdrawConfigs item : config.data.xiGuaExplainV3.withdrawConfigs){
            if (item.id == withdrawId){
                return item;
            }
        }
        return null;
    }

    /**
     * Type 1 marks a tier whose use limit is tracked by residue and daysUp.
     */
    private boolean hasTimeLimit(WithdrawConfigV6Bean.XiGuaExplainV3.WithdrawConfigs item) {
        return item.type == 1;
    }

    //是否可提现
    public boolean hasWithdraw() {
        // The config must hold at least one tier, otherwise there is nothing to withdraw.
        if (config == null || config.data ==null || config.data.xiGuaExplainV3 == null
                || config.data.xiGuaExplainV3.withdrawConfigs == null
                || config.data.xiGuaExplainV3.withdrawConfigs.size() == 0){
            return false;
        }
        // An amount at or below 0.3 returns false, so exactly 0.3 does not qualify. A non-numeric
        // amount string makes parseDouble throw.
        if (Double.parseDouble(XSBusiSdk.getUserAmount())<=0.3){
            return false;
        }
        // Only "0.3" tiers can make this true: the tier must have residue left, the 2048 count
        // must reach its spTotalGates, and the success count must reach the withdraw3 limit. Both
        // counts are re-read for each tier.
        for (int i=0; i<config.data.xiGuaExplainV3.withdrawConfigs.size(); i++){
            WithdrawConfigV6Bean.XiGuaExplainV3.WithdrawConfigs item =  config.data.xiGuaExplainV3.withdrawConfigs.get(i);
            int SUCCCount = XSBusiSdk.getSUCCCount();//成功数
            int withdraw3Limit = XSBusiSdk.getWithdraw3Limit();

            //可提现状态  0.3元需要满足2048成功次数达到限制
            if (item.balance.equals("0.3")){
                if (item.residue!=0 && XSBusiSdk.get2048Count()>=item.spTotalGates && SUCCCount >= withdraw3Limit){
                    return true;
                }
            }
        }
        return false;
    }




}
