/*
 * Shows two independent vertical lists on one screen: superstars from BaseModel.getSuperstarList
 * and classic photos from BaseModel.getClassicPhotosList. Each list gets its own
 * FootballListAdapter and RecyclerView, and both are set up once in initView when the view is
 * inflated.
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
import com.drarovo.android.paopao.shell.adapter.FootballListAdapter;
import com.drarovo.android.paopao.shell.model.BaseModel;

import java.util.List;

public class FootballFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ppq_football_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        List<BaseModel> superstarList = BaseModel.getSuperstarList();
        // The superstar list uses the superstar_recycler view.
        RecyclerView superstarRecyclerView = view.findViewById(R.id.superstar_recycler);
        superstarRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FootballListAdapter superstarAdapter = new FootballListAdapter();
        superstarAdapter.setData(superstarList);
        superstarRecyclerView.setAdapter(superstarAdapter);
        List<BaseModel> classicPhotosList = BaseModel.getClassicPhotosList();
        // The classic photos go into the view with the generic recycler id. Swapping the two ids
        // would show each list in the other's place.
        RecyclerView classicPhotosRecyclerView = view.findViewById(R.id.recycler);
        // Each RecyclerView needs its own layout manager, because a LinearLayoutManager cannot be
        // attached to two RecyclerViews at once.
        classicPhotosRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FootballListAdapter classicPhotosAdapter = new FootballListAdapter();
        classicPhotosAdapter.setData(classicPhotosList);
        classicPhotosRecyclerView.setAdapter(classicPhotosAdapter);
    }
}
