/*
 * Shows the match list, which is kept in SPUtils under the key "matchList". On the first visit,
 * while nothing is stored, it seeds the store from BaseModel.getMatchList. After that the stored
 * copy is the source. onResume reads the store again and redraws, so changes saved under the key
 * while another screen was in front show up on return.
 */
package com.drarovo.android.paopao.shell.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.adapter.MatchListAdapter;
import com.drarovo.android.paopao.shell.model.BaseModel;
import com.drarovo.android.paopao.shell.util.SPUtils;

import java.util.List;

public class MatchFragment extends Fragment {

    private MatchListAdapter adapter;
    private List<BaseModel> matchList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ppq_match_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The key "matchList" here must match the key used by setDataList below and by onResume.
        matchList = SPUtils.getInstance().getDataList(BaseModel.class, "matchList");
        // An empty stored list counts as first use, so if the stored list is ever emptied, the
        // defaults are written back.
        if (matchList.isEmpty()) {
            matchList = BaseModel.getMatchList();
            SPUtils.getInstance().setDataList("matchList", matchList);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MatchListAdapter();
        adapter.setData(matchList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the adapter already exists here. This call replaces
        // the list created in initView with a fresh read.
        matchList = SPUtils.getInstance().getDataList(BaseModel.class, "matchList");
        adapter.setData(matchList);
        adapter.notifyDataSetChanged();
    }
}
