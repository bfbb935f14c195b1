/*
 * Runs the "mine" screen. Its rows open WebViewActivity with an address from Constant under the
 * "webUrl" key, or open MatchTipActivity. The WeChat login area is active only on devices whose
 * brand name contains "vivo". There the logout and unregister buttons are shown and setUserInfo
 * draws the name and avatar from UnityNative. Logout, unregister and a successful bind each call
 * setUserInfo again 1000 ms later to redraw the login state. On other devices both buttons are
 * hidden and setUserInfo never runs, so the name and avatar keep their layout defaults.
 */
package com.drarovo.android.paopao.shell.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.activity.MatchTipActivity;
import com.drarovo.android.paopao.shell.activity.WebViewActivity;
import com.drarovo.android.paopao.shell.constant.Constant;
import com.drarovo.android.paopao.shell.util.GlideRoundTransform;

public class MineFragment extends Fragment {
    private ImageView ivUserAvatar;
    TextView tvUserName;

    /**
     * Gets a click listener that starts the WeChat bind only while logged out; setUserInfo clears
     * it after login.
     */
    private View loginSpan;
    private View exitView;
    private View cancelView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ppq_mine_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        //隐私政策
        view.findViewById(R.id.ll_private).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("webUrl", Constant.privacyUrl);
            startActivity(intent);
        });
        view.findViewById(R.id.ll_user).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("webUrl", Constant.serviceUrl);
            startActivity(intent);
        });
        view.findViewById(R.id.ll_feedback).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("webUrl", Constant.feedbackUrl);
            startActivity(intent);
        });
        view.findViewById(R.id.ll_collection).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MatchTipActivity.class);
            startActivity(intent);
        });

        //登录模块
        loginSpan = view.findViewById(R.id.loginSpan);
        ivUserAvatar = view.findViewById(R.id.userAvatar);
        tvUserName = view.findViewById(R.id.userName);
        exitView = view.findViewById(R.id.logout);
        cancelView = view.findViewById(R.id.unRegister);
        // The brand check is a case-insensitive substring match, so any brand name containing
        // "vivo" takes this branch.
        if (Build.BRAND.toLowerCase().contains("vivo")) {
            exitView.setVisibility(View.VISIBLE);
            exitView.setOnClickListener(v -> {
                // Logout and unregister make the same UnityNative.onUnRegisterWx call and differ
                // only in the toast text.
                if (UnityNative.hasRegister()) {
                    UnityNative.onUnRegisterWx();
                    showLoading("退出登录");
                    // Login state is read again 1000 ms after the unregister call. If the fragment
                    // has been detached by then, the isAdded check in setUserInfo makes the
                    // refresh do nothing.
                    exitView.postDelayed(this::setUserInfo, 1000);
                } else {
                    Toast.makeText(getContext(), "您还未进行登录", Toast.LENGTH_SHORT).show();
                }
            });
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(v -> {
                if (UnityNative.hasRegister()) {
                    UnityNative.onUnRegisterWx();
                    showLoading("注销用户");
                    // Posted through exitView, like logout; cancelView would serve equally well,
                    // since both belong to the same layout.
                    exitView.postDelayed(this::setUserInfo, 1000);
                } else {
                    Toast.makeText(getContext(), "您还未进行登录", Toast.LENGTH_SHORT).show();
                }
            });
            tvUserName.setVisibility(View.VISIBLE);
            // Draws the first login state, which also attaches the login click listener when the
            // user is not registered.
            setUserInfo();
        } else {
            exitView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
    }

    final void setUserInfo() {
        // A refresh posted before the screen was left finds the fragment detached: nothing to draw.
        if (!isAdded()) {
            return;
        }
        // The same rounded-image options apply to all three avatar loads below.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(getContext(), 180, "#ffffff", 1));
        if (UnityNative.hasRegister()) {
            String wxName = UnityNative.getUserWxName();
            String wxAvatar = UnityNative.getUserWxAvatar();
            // An empty name leaves the label's current text, for example the "点击登录" prompt from an
            // earlier logged-out draw.
            if (!TextUtils.isEmpty(wxName)) {
                tvUserName.setText(wxName);
            }
            if (!TextUtils.isEmpty(wxAvatar)) {
                Glide.with(this).load(wxAvatar).apply(options).into(ivUserAvatar);
            } else {
                Glide.with(this).load(R.mipmap.ppq_icon).apply(options).into(ivUserAvatar);
            }
            // With the listener removed, tapping the login area does nothing while a user is
            // registered.
            loginSpan.setOnClickListener(null);
        } else {
            tvUserName.setText("点击登录");
            // Each logged-out redraw replaces the previous listener, so repeated refreshes never
            // stack more than one bind handler.
            loginSpan.setOnClickListener(v -> {
                XSBusiSdk.wxBind(new WxHandler.WXLoginResultCallback() {
                    @Override
                    public void onWxBindSuccess() {
                        // Posting through tvUserName runs the redraw on the UI thread, whatever
                        // thread delivers the callback.
                        tvUserName.postDelayed(() -> setUserInfo(), 1000);
                    }

                    @Override
                    public void onWxBindError(String s) {
                        // The toast uses the application context taken from the tapped view, so it
                        // does not depend on the fragment still being attached.
                        tvUserName.post(() -> Toast.makeText(v.getContext().getApplicationContext(), "登录失败，请重试", Toast.LENGTH_SHORT).show());
                    }
                });
            });
            // While logged out, the app icon is shown in place of a user avatar.
            Glide.with(this).load(R.mipmap.ppq_icon).apply(options).into(ivUserAvatar);
        }
    }

    /**
     * Shows only a toast reading "已" plus oper, 1000 ms later on the main looper, with the
     * application context, so it still shows when the screen was left in between.
     */
    private void showLoading(String oper) {
        // Read at click time, while the fragment is attached; the delayed toast keeps only this
        // application context.
        Context context = getActivity().getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> Toast.makeText(context, "已" + oper, Toast.LENGTH_SHORT).show(), 1000);
    }
}
