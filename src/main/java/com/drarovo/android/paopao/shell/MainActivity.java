/*
 * Runs the main four-tab screen: a ViewPager fed by BaseFragmentPagerAdapter holds HomeFragment,
 * FootballFragment, EncycFragment and MineFragment, and a RadioGroup switches between them. Before
 * the tabs are built, it reads the stored "isFirst" value. When that value is 0, it shows a
 * backdrop layout and PrivateDialog, whose callbacks exit the process, record acceptance, or open
 * WebViewActivity on the privacy or service page. Each tab change also sets whether the parent
 * layout fits system windows and reapplies the transparent status bar.
 */
package com.drarovo.android.paopao.shell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.drarovo.android.paopao.shell.activity.WebViewActivity;
import com.drarovo.android.paopao.shell.base.BaseFragmentPagerAdapter;
import com.drarovo.android.paopao.shell.constant.Constant;
import com.drarovo.android.paopao.shell.dialog.PrivateDialog;
import com.drarovo.android.paopao.shell.fragment.EncycFragment;
import com.drarovo.android.paopao.shell.fragment.FootballFragment;
import com.drarovo.android.paopao.shell.fragment.HomeFragment;
import com.drarovo.android.paopao.shell.fragment.MineFragment;
import com.drarovo.android.paopao.shell.util.SPUtils;
import com.drarovo.android.paopao.shell.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private ViewPager viewPager;
    /**
     * Holds the application context from the most recent onCreate; it stays null until onCreate
     * has run once.
     */
    public static Context appContext;
    /**
     * Copy of the stored "isFirst" value; sureClick increments it and saves it back under the same
     * key.
     */
    private int first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appContext = getApplicationContext();

        // A missing "isFirst" key reads as 0, so the dialog below appears on the first launch and
        // whenever the stored value is exactly 0.
        first = SPUtils.getInstance().getInt("isFirst", 0);

        FrameLayout bgLayout = findViewById(R.id.frame_layout);
        // The backdrop stays visible behind the dialog until sureClick hides it.
        if (first == 0) {
            bgLayout.setVisibility(View.VISIBLE);
            PrivateDialog.getInstance().showConnectDialog(MainActivity.this);
            PrivateDialog.getInstance().setOnTipItemClickListener(new PrivateDialog.OnTipItemClickListener() {
                @Override
                public void cancelClick() {
                    // Cancel saves nothing, so the dialog appears again on the next launch;
                    // finish() is followed by System.exit(0), which ends the whole process.
                    PrivateDialog.getInstance().dismiss();
                    finish();
                    System.exit(0);
                }

                @Override
                public void sureClick() {
                    bgLayout.setVisibility(View.GONE);
                    // Example: a stored 0 becomes 1 and is saved, so the next onCreate reads 1 and
                    // takes the else branch with the backdrop hidden.
                    first += 1;
                    SPUtils.getInstance().save("isFirst", first);
                    PrivateDialog.getInstance().dismiss();
                }

                @Override
                public void userClick() {
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    // WebViewActivity receives the page under "webUrl"; the privacy link sends no
                    // "type" extra.
                    intent.putExtra("webUrl", Constant.privacyUrl);
                    startActivity(intent);
                }

                @Override
                public void termsClick() {
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    intent.putExtra("webUrl", Constant.serviceUrl);
                    // Only the terms page adds type 1.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

            });

        } else {
            bgLayout.setVisibility(View.GONE);
        }
        viewPager = findViewById(R.id.view_pager);
        // A limit of 3 keeps the other three pages of the four alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        // The order of this list fixes the page indexes 0 to 3 that the tab listener below passes
        // to setCurrentItem.
        List<Fragment> list = new ArrayList<>();
        Fragment homeFragment = new HomeFragment();
        list.add(homeFragment);

        Fragment footballFragment = new FootballFragment();
        list.add(footballFragment);

        Fragment encycFragment = new EncycFragment();
        list.add(encycFragment);

        Fragment mineFragment = new MineFragment();
        list.add(mineFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        RelativeLayout parentLayout = findViewById(R.id.parent_layout);
        // This starting state matches tab rb_1: content is drawn under the transparent status bar.
        parentLayout.setFitsSystemWindows(false);
        StatusBarUtil.transparencyBar(this);
        RadioGroup radioGroup = findViewById(R.id.rg_tab);
        // Only rb_1 turns fitsSystemWindows off; the other three tabs turn it on so content starts
        // below the status bar. Passing false to setCurrentItem jumps to the page without the
        // scroll animation, and any other checked id leaves the page unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_1) {
                parentLayout.setFitsSystemWindows(false);
                StatusBarUtil.transparencyBar(this);
                viewPager.setCurrentItem(0, false);
            } else if (checkedId == R.id.rb_2) {
                parentLayout.setFitsSystemWindows(true);
                StatusBarUtil.transparencyBar(this);
                viewPager.setCurrentItem(1, false);
            } else if (checkedId == R.id.rb_3) {
                parentLayout.setFitsSystemWindows(true);
                StatusBarUtil.transparencyBar(this);
                viewPager.setCurrentItem(2, false);
            } else if (checkedId == R.id.rb_4) {
                parentLayout.setFitsSystemWindows(true);
                StatusBarUtil.transparencyBar(this);
                viewPager.setCurrentItem(3, false);
            }
        });
    }
}
