/*
 * Robolectric tests that drive the article, match-detail and reminders screens by clicks and check
 * what the screens write through SPUtils under "matchList" and "collectionList". Reminders set on
 * one screen must show on the others because all of them read and write these shared stored lists.
 * Tests that need a known starting state seed the lists with setDataList before opening a screen.
 * The helpers read the stored lists back, so assertions see persisted state rather than the
 * in-memory models.
 */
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
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    @Before
    public void startApp() {
        // MainActivity is set up before every test, so each screen opened by a test runs after the
        // app's main screen exists.
        Robolectric.setupActivity(MainActivity.class);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Matches on team1 and returns the first hit, so with duplicate team1 entries only the
     * earliest stored one is checked; a missing team fails the test.
     */
    private static BaseModel stored(String team1) {
        for (BaseModel match : SPUtils.getInstance().getDataList(BaseModel.class, "matchList")) {
            if (match.getTeam1().equals(team1)) {
                return match;
            }
        }
        throw new AssertionError("not stored: " + team1);
    }

    /**
     * setup() runs the full create, start and resume lifecycle with the first sorted item passed
     * as "detailData".
     */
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
        // The content view is kept so the same lookups still work after the pause and resume
        // below.
        View root = tips.get().findViewById(android.R.id.content);
        assertEquals(View.GONE, root.findViewById(R.id.no_data).getVisibility());
        // Screens.row settles the main looper first so the RecyclerView has laid out row 0.
        View row = Screens.row(root, R.id.recycler, 0);
        assertEquals(team1, text(row, R.id.item_team));

        // The row click must start MatchDetailActivity carrying the same match as its "detailData"
        // extra.
        row.performClick();
        Intent intent = shadowOf(tips.get()).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(team1, ((BaseModel) intent.getSerializableExtra("detailData")).getTeam1());

        row.findViewById(R.id.item_collection).performClick();
        assertFalse(stored(team1).isCollect());
        // The empty state is only checked after a pause and resume, so the test expects the list
        // to refresh on resume, not at the click.
        tips.pause().resume();
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void remindersScreenWithoutRemindersShowsNoData() {
        // Expects nothing stored as a reminder at this point, so the empty view shows instead of
        // the list.
        MatchTipActivity tips = Robolectric.buildActivity(MatchTipActivity.class).setup().get();
        assertEquals(View.VISIBLE, tips.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, tips.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void matchDetailSavesReminderAndPraise() {
        DetailActivity article = articleScreen();
        // The started intent is reused to build the detail screen, so it gets exactly the match
        // the article passed on.
        article.findViewById(R.id.ll_layout).performClick();
        Intent intent = shadowOf(article).getNextStartedActivity();
        MatchDetailActivity match = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
        String team1 = text(match, R.id.item_team);

        // Two clicks toggle the reminder: the first sets the label, its text color and the stored
        // flag, and the second reverts the label and flag.
        match.findViewById(R.id.iv_collection).performClick();
        assertEquals("已添加提醒", text(match, R.id.tv_collection));
        assertEquals(0xFFFF9D1F, ((TextView) match.findViewById(R.id.tv_collection)).getCurrentTextColor());
        assertTrue(stored(team1).isCollect());
        match.findViewById(R.id.iv_collection).performClick();
        assertEquals("添加提醒", text(match, R.id.tv_collection));
        assertFalse(stored(team1).isCollect());

        // rb_1 and rb_2 act as one vote: picking rb_2 after rb_1 moves it, so praiseNum goes 1 to
        // 0, rightPraiseNum 0 to 1, and rb_2 shows "1".
        match.findViewById(R.id.rb_1).performClick();
        assertEquals(1, stored(team1).getPraiseNum());
        match.findViewById(R.id.rb_2).performClick();
        assertEquals(0, stored(team1).getPraiseNum());
        assertEquals(1, stored(team1).getRightPraiseNum());
        assertEquals("1", text(match, R.id.rb_2));
    }

    /**
     * Keeps the stored order, so assertions on this list also check the order in which reminders
     * were added.
     */
    private static List<String> collected() {
        List<String> teams = new ArrayList<>();
        for (BaseModel match : SPUtils.getInstance().getDataList(BaseModel.class, "collectionList")) {
            teams.add(match.getTeam1());
        }
        return teams;
    }

    private static MatchDetailActivity matchScreen(BaseModel match) {
        Intent intent = new Intent().putExtra("detailData", match);
        return Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
    }

    @Test
    public void remindersSetOnEachScreenAreAllKept() {
        // Only the first match is seeded; the three clicks that follow must each append to
        // collectionList in click order without dropping earlier entries.
        List<BaseModel> matches = BaseModel.getMatchList();
        SPUtils.getInstance().setDataList("matchList", matches.subList(0, 1));
        matchScreen(matches.get(1)).findViewById(R.id.iv_collection).performClick();
        articleScreen().findViewById(R.id.detail_collection).performClick();
        matchScreen(matches.get(2)).findViewById(R.id.iv_collection).performClick();
        assertEquals(Arrays.asList("德国", "巴西", "西班牙"), collected());

        // The reminders screen keeps the other reminders when one is turned off.
        matches.get(0).setCollect(true);
        // Both seeded matches are marked collected, but collectionList starts with only the first,
        // so turning off row 1 must leave that first entry in place.
        matches.get(1).setCollect(true);
        SPUtils.getInstance().setDataList("matchList", matches.subList(0, 2));
        SPUtils.getInstance().setDataList("collectionList", matches.subList(0, 1));
        MatchTipActivity tips = Robolectric.buildActivity(MatchTipActivity.class).setup().get();
        Screens.row(tips.findViewById(android.R.id.content), R.id.recycler, 1)
                .findViewById(R.id.item_collection).performClick();
        assertEquals(Arrays.asList("巴西"), collected());
    }

    @Test
    public void reminderAndPraiseChangeOnlyTheirOwnMatchAndShowBothCounts() {
        BaseModel match = BaseModel.getMatchList().get(0);
        // A second entry whose team1 equals the first list entry's, so anything keyed on team1
        // alone would touch both.
        BaseModel sameTeam = new Gson().fromJson("{\"match\":\"国家联赛\",\"time\":\"18:00\",\"team1\":\"巴西\",\"team2\":\"德国\"}", BaseModel.class);
        SPUtils.getInstance().setDataList("matchList", Arrays.asList(match, sameTeam));
        match.setPraiseNum(2);
        match.setRightPraiseNum(2);
        MatchDetailActivity screen = matchScreen(match);

        screen.findViewById(R.id.iv_collection).performClick();
        screen.findViewById(R.id.rb_1).performClick();
        assertEquals("3", text(screen, R.id.rb_1));
        assertEquals("1", text(screen, R.id.rb_2));
        screen.findViewById(R.id.rb_2).performClick();
        assertEquals("2", text(screen, R.id.rb_1));
        assertEquals("2", text(screen, R.id.rb_2));

        // Index 0 carries the reminder and vote changes, while index 1, which shares its team1,
        // must stay uncollected with rightPraiseNum 0.
        List<BaseModel> stored = SPUtils.getInstance().getDataList(BaseModel.class, "matchList");
        assertTrue(stored.get(0).isCollect());
        assertEquals(2, stored.get(0).getRightPraiseNum());
        assertFalse(stored.get(1).isCollect());
        assertEquals(0, stored.get(1).getRightPraiseNum());
    }

    /**
     * Overload for activities that reads from the content view.
     */
    private static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }
}
