/*
 * Robolectric tests for the home tab. Switching the article tabs must swap the list, and a row
 * must open its detail. The quiz starts with a result chosen in advance, hides answer buttons that
 * a question doesn't use and ends on that same result. A reused question row must bring back its
 * own answer.
 */
package com.drarovo.android.paopao.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.activity.DetailActivity;
import com.drarovo.android.paopao.shell.activity.TestQuestionActivity;
import com.drarovo.android.paopao.shell.activity.TestResultActivity;
import com.drarovo.android.paopao.shell.adapter.TestQuestionListAdapter;
import com.drarovo.android.paopao.shell.fragment.HomeFragment;
import com.drarovo.android.paopao.shell.model.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listTabsSwapArticlesAndARowOpensItsDetail() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View home = Screens.page(activity, HomeFragment.class);
        // On start, the list shows the entries of getSortOneList.
        assertEquals(BaseModel.getSortOneList().get(0).getTitle(), text(Screens.row(home, R.id.recycler, 0), R.id.item_title));

        // rb_3 is clicked before rb_2, so each click must replace the list rather than leave the
        // list from start in place.
        home.findViewById(R.id.rb_3).performClick();
        BaseModel article = BaseModel.getSortThreeList().get(0);
        assertEquals(article.getTitle(), text(Screens.row(home, R.id.recycler, 0), R.id.item_title));
        home.findViewById(R.id.rb_2).performClick();
        View row = Screens.row(home, R.id.recycler, 0);
        article = BaseModel.getSortTwoList().get(0);
        assertEquals(article.getTitle(), text(row, R.id.item_title));

        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // android.R.id.content is the activity's content root, used as the parent for the lookups
        // below.
        View detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get().findViewById(android.R.id.content);
        assertEquals(article.getTitle(), text(detail, R.id.detail_title));
        assertEquals(article.getContent(), text(detail, R.id.detail_content));
        // A non-null background shows that the article's picture was applied to the image view.
        assertNotNull(detail.findViewById(R.id.detail_img).getBackground());
    }

    @Test
    public void quizEndsOnTheResultItWasGiven() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Screens.page(activity, HomeFragment.class).findViewById(R.id.test_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestQuestionActivity.class.getName(), intent.getComponent().getClassName());
        // The result is chosen before any question is answered and travels in the "data" extra;
        // the last screen must show this same result.
        BaseModel result = (BaseModel) intent.getSerializableExtra("data");

        TestQuestionActivity questions = Robolectric.buildActivity(TestQuestionActivity.class, intent).setup().get();
        View root = questions.findViewById(android.R.id.content);
        // Question 0 has four answers, so button 4 shows and button 5 is hidden.
        View withFour = Screens.row(root, R.id.recycler, 0);
        assertEquals(View.VISIBLE, withFour.findViewById(R.id.rb_4).getVisibility());
        assertEquals(View.GONE, withFour.findViewById(R.id.rb_5).getVisibility());
        // Question 1 has three answers, so buttons 4 and 5 are both hidden.
        View withThree = Screens.row(root, R.id.recycler, 1);
        assertEquals(BaseModel.getTestQuestionList().get(1).getQuestion(), text(withThree, R.id.item_title));
        assertEquals(View.GONE, withThree.findViewById(R.id.rb_4).getVisibility());
        assertEquals(View.GONE, withThree.findViewById(R.id.rb_5).getVisibility());

        // No answer has been picked here, and the result button must still lead to the result
        // screen.
        questions.findViewById(R.id.btn_result).performClick();
        Intent next = shadowOf(questions).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), next.getComponent().getClassName());
        TestResultActivity page = Robolectric.buildActivity(TestResultActivity.class, next).setup().get();
        View shown = page.findViewById(android.R.id.content);
        assertEquals(result.getTitle(), text(shown, R.id.detail_title));
        assertEquals(result.getResult(), text(shown, R.id.detail_result));
        assertEquals(result.getContent(), text(shown, R.id.detail_content));
        assertNotNull(page.findViewById(R.id.detail_img).getBackground());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void anAnswerStaysWithItsQuestionWhenARowIsReused() {
        // The adapter is driven directly, so one view holder can be bound to different positions,
        // as a RecyclerView does when it recycles a row.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        TestQuestionListAdapter questions = new TestQuestionListAdapter();
        questions.setData(BaseModel.getTestQuestionList());
        // The raw Adapter type lets the test call createViewHolder and bindViewHolder without
        // naming the holder type, which is why those warnings are suppressed.
        RecyclerView.Adapter adapter = questions;
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
        RadioButton second = row.itemView.findViewById(R.id.rb_2);

        adapter.bindViewHolder(row, 0);
        second.performClick();
        // Binding the same row to question 1 must clear the answer, and binding it back to 0 must
        // restore it, so a choice is kept per question and not per view.
        adapter.bindViewHolder(row, 1);
        assertFalse(second.isChecked());
        adapter.bindViewHolder(row, 0);
        assertTrue(second.isChecked());
    }
}
