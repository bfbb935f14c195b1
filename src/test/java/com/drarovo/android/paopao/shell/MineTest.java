/*
 * Robolectric tests of the Mine tab of MainActivity. Its links must start WebViewActivity with the
 * matching URL constant, or start the reminders screen. On the "vivo" brand it signs in through
 * XSBusiSdk.wxBind, shows the bound name, and logs out or unregisters with toasts; other brands
 * hide those two controls. Before each test no account is queued for binding and none is bound, so
 * a bind fails unless setWxAccount was called first. Screens.settle lets delayed main-looper work
 * run before each check.
 */
package com.drarovo.android.paopao.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.activity.MatchTipActivity;
import com.drarovo.android.paopao.shell.activity.WebViewActivity;
import com.drarovo.android.paopao.shell.constant.Constant;
import com.drarovo.android.paopao.shell.fragment.MineFragment;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.XSBusiSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void loggedOut() {
        // Both the queued account and the bound one live in static fields, so they are cleared to
        // keep one test's login from leaking into the next.
        XSBusiSdk.setWxAccount(null, null);
        UnityNative.onUnRegisterWx();
    }

    private static View minePage(MainActivity activity) {
        // rb_4 switches to the Mine tab before its fragment's view is looked up.
        activity.findViewById(R.id.rb_4).performClick();
        return Screens.page(activity, MineFragment.class);
    }

    private static String userName(View mine) {
        return ((TextView) mine.findViewById(R.id.userName)).getText().toString();
    }

    @Test
    public void linksOpenTheirPagesAndTheReminders() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View mine = minePage(activity);
        // Parallel arrays: the i-th link must open WebViewActivity with the i-th URL as "webUrl".
        int[] links = {R.id.ll_private, R.id.ll_user, R.id.ll_feedback};
        String[] urls = {Constant.privacyUrl, Constant.serviceUrl, Constant.feedbackUrl};
        for (int i = 0; i < links.length; i++) {
            mine.findViewById(links[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("webUrl"));
        }
        mine.findViewById(R.id.ll_collection).performClick();
        assertEquals(MatchTipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatLoginShowsTheNameAndLogoutClearsIt() {
        // The brand is set to vivo because the last test shows other brands hide logout and
        // unregister.
        ShadowBuild.setBrand("vivo");
        XSBusiSdk.setWxAccount("球迷小王", "");
        View mine = minePage(Robolectric.setupActivity(MainActivity.class));
        // setWxAccount only queues the account, so the name must not show until loginSpan is
        // clicked.
        assertEquals("点击登录", userName(mine));

        mine.findViewById(R.id.loginSpan).performClick();
        // The name is expected to update within one second of main-looper time after the bind.
        Screens.settle(1000);
        assertEquals("球迷小王", userName(mine));

        mine.findViewById(R.id.logout).performClick();
        Screens.settle(1000);
        assertEquals("点击登录", userName(mine));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());

        // A second logout with nobody bound must toast the not-logged-in message instead.
        mine.findViewById(R.id.logout).performClick();
        assertEquals("您还未进行登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingRightAfterUnregisterStillTellsOfIt() {
        ShadowBuild.setBrand("vivo");
        XSBusiSdk.setWxAccount("球迷小王", "");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = minePage(app.get());
        mine.findViewById(R.id.loginSpan).performClick();
        Screens.settle(1000);

        mine.findViewById(R.id.unRegister).performClick();
        // The activity is destroyed right after unregistering, and the toast must still appear
        // once the looper settles.
        app.pause().stop().destroy();
        Screens.settle(1000);
        assertEquals("已注销用户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedBindToasts() {
        ShadowBuild.setBrand("vivo");
        View mine = minePage(Robolectric.setupActivity(MainActivity.class));
        mine.findViewById(R.id.loginSpan).performClick();
        // No account was queued, so wxBind reports an error; settle(0) runs only work that is
        // already due.
        Screens.settle(0);
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("点击登录", userName(mine));
    }

    @Test
    public void otherBrandsHaveNoLogoutOrUnregister() {
        ShadowBuild.setBrand("google");
        View mine = minePage(Robolectric.setupActivity(MainActivity.class));
        assertEquals(View.GONE, mine.findViewById(R.id.logout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.unRegister).getVisibility());
    }
}
