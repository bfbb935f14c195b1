/*
 * Shows the fixed question list from BaseModel.getTestQuestionList() in a RecyclerView through
 * TestQuestionListAdapter. The result button opens TestResultActivity and forwards the "data"
 * extra that this screen received, under the same key. Nothing in the question list changes what
 * is forwarded.
 */
package com.drarovo.android.paopao.shell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.adapter.TestQuestionListAdapter;
import com.drarovo.android.paopao.shell.model.BaseModel;

import java.util.List;

public class TestQuestionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppq_activity_test_question);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read only so it can be forwarded to the result screen.
        BaseModel data = (BaseModel) getIntent().getSerializableExtra("data");
        List<BaseModel> list = BaseModel.getTestQuestionList();
        RecyclerView recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        TestQuestionListAdapter adapter = new TestQuestionListAdapter();
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        // TestResultActivity reads the model back from the "data" extra.
        findViewById(R.id.btn_result).setOnClickListener(v -> {
            Intent intent = new Intent(this, TestResultActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        });
    }
}
