/*
 * Robolectric tests for MainActivity's football and encyclopedia tabs. The first test opens the
 * first row of each of the two football lists and checks the headline on the detail screen. The
 * second taps encyclopedia rows and checks that at most one row is open at a time. It also checks
 * that a row's title layout is checked exactly when its content shows.
 */
package com.drarovo.android.paopao.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.activity.DetailActivity;
import com.drarovo.android.paopao.shell.fragment.EncycFragment;
import com.drarovo.android.paopao.shell.fragment.FootballFragment;
import com.drarovo.android.paopao.shell.model.BaseModel;
import com.drarovo.android.paopao.shell.view.CheckableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FootballEncycTest {

    @Test
    public void bothFootballListsOpenTheirDetail() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.rb_2).performClick();
        View page = Screens.page(activity, FootballFragment.class);
        int[] lists = {R.id.superstar_recycler, R.id.recycler};
        // The expected first rows of the player list and the photo list, matched by index with
        // lists.
        BaseModel[] firsts = {BaseModel.getSuperstarList().get(0), BaseModel.getClassicPhotosList().get(0)};
        for (int i = 0; i < lists.length; i++) {
            View row = Screens.row(page, lists[i], 0);
            // The list row shows title2 while the detail headline shows title, so both fields are
            // checked.
            assertEquals(firsts[i].getTitle2(), ((TextView) row.findViewById(R.id.item_name)).getText().toString());
            row.performClick();
            // Robolectric records a started activity instead of launching it; the recorded intent
            // is then used to build the detail screen.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            assertEquals(firsts[i].getTitle(), ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        }
    }

    /**
     * Reports whether a row is open, and on the way asserts that its visible content and its
     * checked title layout agree.
     */
    private static boolean open(View page, int position) {
        View row = Screens.row(page, R.id.recycler, position);
        boolean shown = row.findViewById(R.id.item_content_layout).getVisibility() == View.VISIBLE;
        assertEquals(shown, ((CheckableLayout) row.findViewById(R.id.item_title_layout)).isChecked());
        return shown;
    }

    private static void tap(View page, int position) {
        Screens.row(page, R.id.recycler, position).findViewById(R.id.item_title_layout).performClick();
    }

    @Test
    public void encyclopediaKeepsOneRowOpenAndTheOpenRowCloses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.rb_3).performClick();
        View page = Screens.page(activity, EncycFragment.class);
        assertFalse(open(page, 0));

        tap(page, 0);
        assertTrue(open(page, 0));
        // Tapping row 1 while row 0 is open must close row 0, so only one row stays open.
        tap(page, 1);
        assertFalse(open(page, 0));
        assertTrue(open(page, 1));
        // Tapping the open row again closes it and leaves no row open.
        tap(page, 1);
        assertFalse(open(page, 1));
        assertFalse(open(page, 0));
    }
}
