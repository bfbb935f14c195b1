/*
 * Shows an item passed as "detailData": its title, its content and its picture, which is resolved
 * by Util.getResource and shown with rounded corners. Below the item, it shows one match taken
 * from BaseModel.getRandomMatch(). The collect icon toggles that match's collect flag, updating
 * both the stored "collectionList" and the equal entry in the stored "matchList". Tapping the
 * match row opens MatchDetailActivity with the match.
 */
package com.drarovo.android.paopao.shell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.model.BaseModel;
import com.drarovo.android.paopao.shell.util.SPUtils;
import com.drarovo.android.paopao.shell.util.Util;

import java.util.List;
import java.util.Objects;

public class DetailActivity extends AppCompatActivity {

    /**
     * The match shown below, element 0 of getRandomMatch(); the collect toggle and the row click
     * both use this object.
     */
    private BaseModel matchData;
    /**
     * Mirrors the match's collect flag; each tap flips it first, and the new value decides whether
     * to add or remove.
     */
    private boolean isCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppq_activity_detail);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must supply a BaseModel under "detailData"; the lines below dereference it
        // without a check.
        BaseModel data = (BaseModel) getIntent().getSerializableExtra("detailData");

        TextView title = findViewById(R.id.detail_title);
        title.setText(data.getTitle());

        TextView content = findViewById(R.id.detail_content);
        content.setText(data.getContent());

        ImageView img = findViewById(R.id.detail_img);
        Util.setImageRound(img, 20.0f);
        img.setBackgroundResource(Util.getResource(this, data.getPicture()));

        // Requires getRandomMatch() to return at least one element.
        matchData = BaseModel.getRandomMatch().get(0);

        TextView team1 = findViewById(R.id.item_team);
        TextView team2 = findViewById(R.id.item_team2);
        team1.setText(matchData.getTeam1());
        team2.setText(matchData.getTeam2());

        ImageView collection = findViewById(R.id.detail_collection);
        isCollect = matchData.isCollect();
        if (isCollect) {
            collection.setBackgroundResource(R.mipmap.ppq_collection_icon);
        } else {
            collection.setBackgroundResource(R.mipmap.ppq_uncollection_icon);
        }

        collection.setOnClickListener(v -> {
            // The list is read from storage again on every tap, so changes made by other screens
            // since onCreate are kept.
            List<BaseModel> collectionList = SPUtils.getInstance().getDataList(BaseModel.class, "collectionList");
            isCollect = !isCollect;
            if (isCollect) {
                matchData.setCollect(true);
                collectionList.add(matchData);
                collection.setBackgroundResource(R.mipmap.ppq_collection_icon);
            } else {
                // A single remaining equal entry clears the list; otherwise List.remove drops the
                // first entry that equals matchData. Both paths match entries through BaseModel's
                // equals.
                if (collectionList.size() == 1 && collectionList.contains(matchData)) {
                    collectionList.clear();
                } else {
                    collectionList.remove(matchData);
                }
                collection.setBackgroundResource(R.mipmap.ppq_uncollection_icon);
                matchData.setCollect(false);
            }

            // The stored copy of this match gets the new flag.
            List<BaseModel> allList = SPUtils.getInstance().getDataList(BaseModel.class, "matchList");
            // Every entry equal to matchData gets the new flag, and the whole list is saved again
            // after each match.
            for (BaseModel item : allList) {
                if (Objects.equals(item, matchData)) {
                    item.setCollect(isCollect);
                    SPUtils.getInstance().setDataList("matchList", allList);
                }
            }
            SPUtils.getInstance().setDataList("collectionList", collectionList);
        });
        // matchData is serialized at click time, so MatchDetailActivity sees the flag as last
        // toggled here.
        findViewById(R.id.ll_layout).setOnClickListener(v -> {
            Intent intent = new Intent(this, MatchDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("detailData", matchData);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }
}
