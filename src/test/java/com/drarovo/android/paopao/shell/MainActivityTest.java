/*
 * Robolectric tests for MainActivity. The pager must have four pages, each reached by its own tab.
 * On first launch a consent dialog and a backdrop show until the user agrees. Agreement is stored
 * under "isFirst", so a later launch skips both. The dialog's links must open WebViewActivity with
 * the privacy and terms addresses, and disagreeing must reach a listener set on the shared
 * PrivateDialog.
 */
package com.drarovo.android.paopao.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.drarovo.android.paopao.shell.activity.WebViewActivity;
import com.drarovo.android.paopao.shell.constant.Constant;
import com.drarovo.android.paopao.shell.dialog.PrivateDialog;
import com.drarovo.android.paopao.shell.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabsAndEachTabShowsItsPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        int[] tabs = {R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_1};
        // The expected pager index for each tab, matched by position; rb_1 comes last, so the move
        // back to page 0 is checked too.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            RadioButton tab = activity.findViewById(tabs[i]);
            assertEquals(View.VISIBLE, tab.getVisibility());
            tab.performClick();
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    public void firstLaunchAsksForConsentUntilAgreed() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // frame_layout must be visible while the dialog is up and gone once the user agrees.
        View backdrop = activity.findViewById(R.id.frame_layout);
        assertEquals(View.VISIBLE, backdrop.getVisibility());

        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, backdrop.getVisibility());
        // The value is read with a default of 0, so getting 1 proves that agreeing stored a value.
        assertEquals(1, SPUtils.getInstance().getInt("isFirst", 0));

        // Clearing Robolectric's record of dialogs lets the null check below prove that the second
        // launch shows none.
        ShadowDialog.reset();
        // Stored preferences last for the whole test, so the second launch sees the stored 1.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, again.findViewById(R.id.frame_layout).getVisibility());
    }

    @Test
    public void consentLinksOpenThePrivacyAndTermsPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(Constant.privacyUrl, privacy.getStringExtra("webUrl"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        // The shadow records the URL passed to loadUrl, which proves the page loads the address
        // from its extra.
        assertEquals(Constant.privacyUrl, shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());

        // The same dialog is still used after the privacy page opens, and it must still be showing
        // once the terms link is followed.
        dialog.findViewById(R.id.tv_terms).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Constant.serviceUrl, terms.getStringExtra("webUrl"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void disagreeReachesCancelClick() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        boolean[] cancelled = {false};
        // Replacing the shared instance's listener after launch still takes effect, because the
        // button reads the listener when it is clicked.
        PrivateDialog.getInstance().setOnTipItemClickListener(new PrivateDialog.OnTipItemClickListener() {
            @Override
            public void cancelClick() {
                cancelled[0] = true;
            }

            @Override
            public void sureClick() {
            }

            @Override
            public void userClick() {
            }

            @Override
            public void termsClick() {
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(cancelled[0]);
        // With this listener in place, disagreeing must not finish the activity.
        assertFalse(activity.isFinishing());
    }
}
