/*
 * Shows the model passed as "data": its title, result and content text, plus its picture, which is
 * resolved through Util.getResource and shown with rounded corners.
 */
package com.drarovo.android.paopao.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.model.BaseModel;
import com.drarovo.android.paopao.shell.util.Util;

public class TestResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppq_activity_test_result);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must supply a BaseModel under "data"; its getters are called below without a
        // check.
        BaseModel data = (BaseModel) getIntent().getSerializableExtra("data");

        TextView title = findViewById(R.id.detail_title);
        title.setText(data.getTitle());

        TextView result = findViewById(R.id.detail_result);
        result.setText(data.getResult());

        TextView content = findViewById(R.id.detail_content);
        content.setText(data.getContent());

        ImageView img = findViewById(R.id.detail_img);
        // Uses the same 20.0f rounding argument as DetailActivity, so the two screens match.
        Util.setImageRound(img, 20.0f);
        img.setBackgroundResource(Util.getResource(this, data.getPicture()));
    }
}
