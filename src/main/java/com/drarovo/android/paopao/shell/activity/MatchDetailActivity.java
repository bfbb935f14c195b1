/*
 * Shows one match passed as "detailData": the match name as the title, a fixed date string
 * followed by the model's time, and both team names. The reminder toggle follows the same steps as
 * in DetailActivity: it flips the flag, adds to or removes from the stored "collectionList",
 * updates the equal "matchList" entry, and swaps the icon, label and text colour. initPraise seeds
 * two vote buttons from the model's counts; each change in the radio group moves one vote to the
 * chosen side and saves both counts to the stored "matchList" entry. initPraise must run after
 * data is assigned, because it reads the counts from data.
 */
package com.drarovo.android.paopao.shell.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.model.BaseModel;
import com.drarovo.android.paopao.shell.util.SPUtils;

import java.util.List;
import java.util.Objects;

public class MatchDetailActivity extends AppCompatActivity {

    /**
     * Mirrors data's collect flag; each tap flips it before the add or remove branch is chosen.
     */
    private boolean isCollect;
    /**
     * The match from the intent; the toggle and the vote listener both find its stored copy with
     * Objects.equals.
     */
    private BaseModel data;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppq_activity_match_detail);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must supply a BaseModel under "detailData"; it is used below without a null
        // check.
        data = (BaseModel) getIntent().getSerializableExtra("detailData");
        TextView title = findViewById(R.id.app_title_bar);
        title.setText(data.getMatch());
        TextView time = findViewById(R.id.detail_time);
        // The date part is a fixed literal; only the time comes from the model.
        time.setText("2022年09月19日 " + data.getTime());
        
        TextView team1 = findViewById(R.id.item_team);
        TextView team2 = findViewById(R.id.item_team2);

        team1.setText(data.getTeam1());
        team2.setText(data.getTeam2());

        ImageView collectionIcon = findViewById(R.id.iv_collection);
        TextView collectionText = findViewById(R.id.tv_collection);
        isCollect = data.isCollect();
        // The initial icon, label and colour follow the flag that arrived with the intent.
        if (isCollect) {
            collectionIcon.setBackgroundResource(R.mipmap.ppq_collection_icon);
            collectionText.setText("已添加提醒");
            collectionText.setTextColor(ContextCompat.getColor(this, R.color.color_FF9D1F));
        } else {
            collectionIcon.setBackgroundResource(R.mipmap.ppq_uncollection_icon);
            collectionText.setText("添加提醒");
            collectionText.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
        collectionIcon.setOnClickListener(v -> {
            // The list is read again on every tap so the latest stored entries are kept.
            List<BaseModel> collectionList = SPUtils.getInstance().getDataList(BaseModel.class, "collectionList");
            isCollect = !isCollect;
            if (isCollect) {
                data.setCollect(true);
                collectionList.add(data);
                collectionText.setText("已添加提醒");
                collectionText.setTextColor(ContextCompat.getColor(this, R.color.color_FF9D1F));
                collectionIcon.setBackgroundResource(R.mipmap.ppq_collection_icon);
            } else {
                // A single remaining equal entry clears the list; otherwise the first entry equal
                // to data is removed.
                if (collectionList.size() == 1 && collectionList.contains(data)) {
                    collectionList.clear();
                } else {
                    collectionList.remove(data);
                }
                collectionIcon.setBackgroundResource(R.mipmap.ppq_uncollection_icon);
                collectionText.setText("添加提醒");
                collectionText.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                data.setCollect(false);
            }

            // As in DetailActivity, only the stored copy of this match gets the new flag.
            List<BaseModel> allList = SPUtils.getInstance().getDataList(BaseModel.class, "matchList");
            // Each entry equal to data takes the new flag, and the list is saved after each match.
            for (BaseModel item : allList) {
                if (Objects.equals(item, data)) {
                    item.setCollect(isCollect);
                    SPUtils.getInstance().setDataList("matchList", allList);
                }
            }
            SPUtils.getInstance().setDataList("collectionList", collectionList);
        });
        // This call comes after data is assigned, because initPraise reads data's counts.
        initPraise();
    }

    /**
     * Current vote counts: seeded from data in initPraise and changed only by the radio-group
     * listener.
     */
    int leftPraiseNum = 0;
    int rightPraiseNum = 0;

    /**
     * Shows the two counts on rb_1 and rb_2, then attaches the listener that moves votes between
     * them.
     */
    private void initPraise() {
        RadioGroup radioGroup = findViewById(R.id.rg_tab);

        RadioButton rb1 = findViewById(R.id.rb_1);
        RadioButton rb2 = findViewById(R.id.rb_2);

        leftPraiseNum = data.getPraiseNum();
        rightPraiseNum = data.getRightPraiseNum();
        rb1.setText(leftPraiseNum + "");
        rb2.setText(rightPraiseNum + "");

        // Because rb_1 and rb_2 share a RadioGroup, checking rb_2 after rb_1 unchecks rb_1, so
        // when both counts are positive only rb_2 ends up checked. A negative count leaves its
        // button as it was. The listener is attached only after these calls, so seeding changes no
        // count.
        if (leftPraiseNum == 0) {
            rb1.setChecked(false);
        } else if (leftPraiseNum > 0) {
            rb1.setChecked(true);
        }

        if (rightPraiseNum == 0) {
            rb2.setChecked(false);
        } else if (rightPraiseNum > 0) {
            rb2.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: with 3 on the left and 2 on the right, choosing rb_1 gives right 1 and
                // left 4; with 0 and 0 it gives 1 and 0. Tapping the button that is already
                // checked fires no change and adds nothing.
                if (checkedId == R.id.rb_1) {
                    if (rightPraiseNum > 0) rightPraiseNum -= 1;
                    leftPraiseNum += 1;
                    rb1.setText(leftPraiseNum + "");
                    rb2.setText(rightPraiseNum + "");
                } else if (checkedId == R.id.rb_2){
                    if (leftPraiseNum > 0) leftPraiseNum -= 1;
                    rightPraiseNum += 1;
                    rb2.setText(rightPraiseNum + "");
                    rb1.setText(leftPraiseNum + "");
                }

                // Both counts are written to the stored copy of this match.
                List<BaseModel> allList = SPUtils.getInstance().getDataList(BaseModel.class, "matchList");
                for (BaseModel item : allList) {
                    if (Objects.equals(item, data)) {
                        item.setPraiseNum(leftPraiseNum);
                        item.setRightPraiseNum(rightPraiseNum);
                        SPUtils.getInstance().setDataList("matchList", allList);
                    }
                }

            }
        });
    }
}
