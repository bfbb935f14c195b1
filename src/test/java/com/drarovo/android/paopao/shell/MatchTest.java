package com.drarovo.android.paopao.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.activity.DetailActivity;
import com.drarovo.android.paopao.shell.activity.MatchDetailActivity;
import com.drarovo.android.paopao.shell.activity.MatchTipActivity;
import com.drarovo.android.paopao.shell.model.BaseModel;
import com.drarovo.android.paopao.shell.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    @Before
    public void startApp() {
        Robolectric.setupActivity(MainActivity.class);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static BaseModel stored(String team1) {
        for (BaseModel match : SPUtils.getInstance().getDataList(BaseModel.class, "matchList")) {
            if (match.getTeam1().equals(team1)) {
                return match;
            }
        }
        throw new AssertionError("not stored: " + team1);
    }

    private static DetailActivity articleScreen() {
        Intent intent = new Intent().putExtra("detailData", BaseModel.getSortOneList().get(0));
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void reminderSetOnAnArticleShowsOnTheRemindersScreenUntilToggledOff() {
        DetailActivity article = articleScreen();
        String team1 = text(article, R.id.item_team);
        article.findViewById(R.id.detail_collection).performClick();
        assertTrue(stored(team1).isCollect());

        ActivityController<MatchTipActivity> tips = Robolectric.buildActivity(MatchTipActivity.class).setup();
        View root = tips.get().findViewById(android.R.id.content);
        assertEquals(View.GONE, root.findViewById(R.id.no_data).getVisibility());
        View row = Screens.row(root, R.id.recycler, 0);
        assertEquals(team1, text(row, R.id.item_team));

        row.performClick();
        Intent intent = shadowOf(tips.get()).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(team1, ((BaseModel) intent.getSerializableExtra("detailData")).getTeam1());

        row.findViewById(R.id.item_collection).performClick();
        assertFalse(stored(team1).isCollect());
        tips.pause().resume();
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void remindersScreenWithoutRemindersShowsNoData() {
        MatchTipActivity tips = Robolectric.buildActivity(MatchTipActivity.class).setup().get();
        assertEquals(View.VISIBLE, tips.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, tips.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void matchDetailSavesReminderAndPraise() {
        DetailActivity article = articleScreen();
        article.findViewById(R.id.ll_layout).performClick();
        Intent intent = shadowOf(article).getNextStartedActivity();
        MatchDetailActivity match = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
        String team1 = text(match, R.id.item_team);

        match.findViewById(R.id.iv_collection).performClick();
        assertEquals("已添加提醒", text(match, R.id.tv_collection));
        assertEquals(0xFFFF9D1F, ((TextView) match.findViewById(R.id.tv_collection)).getCurrentTextColor());
        assertTrue(stored(team1).isCollect());
        match.findViewById(R.id.iv_collection).performClick();
        assertEquals("添加提醒", text(match, R.id.tv_collection));
        assertFalse(stored(team1).isCollect());

        match.findViewById(R.id.rb_1).performClick();
        assertEquals(1, stored(team1).getPraiseNum());
        match.findViewById(R.id.rb_2).performClick();
        assertEquals(0, stored(team1).getPraiseNum());
        assertEquals(1, stored(team1).getRightPraiseNum());
        assertEquals("1", text(match, R.id.rb_2));
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }
}
