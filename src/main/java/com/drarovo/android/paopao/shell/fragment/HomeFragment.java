/*
 * Builds the home screen: a test entry that opens TestQuestionActivity, and a tabbed list driven
 * by a RadioGroup. The test list and all three tab lists are fetched once, in initView. The click
 * and tab listeners capture those lists, so later taps reuse the same data until the view is
 * recreated. A single HomeListAdapter is shared by all tabs, and switching tabs swaps its data.
 */
package com.drarovo.android.paopao.shell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.activity.TestQuestionActivity;
import com.drarovo.android.paopao.shell.adapter.HomeListAdapter;
import com.drarovo.android.paopao.shell.model.BaseModel;

import java.util.List;

public class HomeFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ppq_home_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Read when the view is built, not on each tap, so every tap opens the same first item.
        // The list must hold at least one element, or get(0) throws when the entry is tapped.
        List<BaseModel> testList = BaseModel.getRandomTest();
        view.findViewById(R.id.test_layout).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), TestQuestionActivity.class);
            // The model travels under the "data" key, which TestQuestionActivity must read back
            // under that same name.
            intent.putExtra("data", testList.get(0));
            startActivity(intent);
        });
        List<BaseModel> tabOneList = BaseModel.getSortOneList();
        List<BaseModel> tabTwoList = BaseModel.getSortTwoList();
        List<BaseModel> tabThreeList = BaseModel.getSortThreeList();
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HomeListAdapter adapter = new HomeListAdapter();
        // The list starts on tab one's data, whichever radio button the layout marks as checked.
        adapter.setData(tabOneList);
        recyclerView.setAdapter(adapter);
        RadioGroup radioGroup = view.findViewById(R.id.rg_tab);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_1) {
                    // Re-attaching the same adapter after setData makes the RecyclerView drop its
                    // current rows and bind them again from the new list. For example, choosing
                    // rb_2 rebinds every row from tabTwoList. Any checked id other than the three
                    // tabs leaves the list unchanged.
                    adapter.setData(tabOneList);
                    recyclerView.setAdapter(adapter);
                } else if (checkedId == R.id.rb_2) {
                    adapter.setData(tabTwoList);
                    recyclerView.setAdapter(adapter);
                } else if (checkedId == R.id.rb_3) {
                    adapter.setData(tabThreeList);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }
}
