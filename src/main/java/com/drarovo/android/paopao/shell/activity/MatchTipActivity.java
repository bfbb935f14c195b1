/*
 * Lists the matches whose collect flag is set. It filters the stored "matchList" and shows the
 * result in a RecyclerView through MatchListAdapter, or shows a no-data text when nothing matches.
 * It reuses the ppq_match_fragment layout, showing its back button and hiding its time label. The
 * same filter runs in initView and again in onResume, so flags toggled in the detail screens show
 * up on return.
 */
package com.drarovo.android.paopao.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.adapter.MatchListAdapter;
import com.drarovo.android.paopao.shell.model.BaseModel;
import com.drarovo.android.paopao.shell.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchTipActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Filled in initView and refilled in place by onResume; this same instance is handed to the
     * adapter through setData.
     */
    private List<BaseModel> matchList = new ArrayList<>();
    private TextView noData;
    private MatchListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppq_match_fragment);
        initView();
    }

    private void initView() {
        RelativeLayout back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_time).setVisibility(View.GONE);
        noData = findViewById(R.id.no_data);
        recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MatchListAdapter();
        adapter.setData(matchList);
        recyclerView.setAdapter(adapter);

        // The filter reads each entry's isCollect flag in "matchList", not the separate
        // "collectionList".
        List<BaseModel> allList = SPUtils.getInstance().getDataList(BaseModel.class, "matchList");
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).isCollect()) {
                matchList.add(allList.get(i));
            }
        }
        // Exactly one of the no-data text and the list is visible.
        if (matchList.isEmpty()) {
            noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the filter runs twice on first display;
        // clearing first keeps entries from appearing twice.
        List<BaseModel> allList = SPUtils.getInstance().getDataList(BaseModel.class, "matchList");
        if (!matchList.isEmpty()) {
            matchList.clear();
        }
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).isCollect()) {
                matchList.add(allList.get(i));
            }
        }

        if (matchList.isEmpty()) {
            noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The refilled list is handed to the adapter again, and notifyDataSetChanged redraws every
        // row.
        adapter.setData(matchList);
        adapter.notifyDataSetChanged();
    }
}
