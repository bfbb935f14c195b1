/*
 * Inflates the encyclopedia layout and fills its single vertical RecyclerView with the list from
 * BaseModel.getEncycList, bound through an EncycListAdapter. The list is built once, when the view
 * is created, and nothing refreshes it later.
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
import com.drarovo.android.paopao.shell.adapter.EncycListAdapter;
import com.drarovo.android.paopao.shell.model.BaseModel;

import java.util.List;

public class EncycFragment extends Fragment {

    /**
     * Created in initView, so it is null until onCreateView has run.
     */
    private EncycListAdapter adapter;
    private List<BaseModel> matchList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ppq_encyc_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Fetched again on every view creation, so a recreated view gets a newly built list.
        List<BaseModel> baseModels = BaseModel.getEncycList();
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EncycListAdapter();
        adapter.setData(baseModels);
        recyclerView.setAdapter(adapter);
    }
}
