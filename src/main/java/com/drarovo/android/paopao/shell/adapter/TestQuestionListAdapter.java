/*
 * Shows a quiz list in which each row is a question with radio options, the fourth and fifth
 * appearing only when the model supplies them. The holder's bindData fills the texts only. The
 * chosen answer is kept in the adapter's checkedIds, keyed by position, instead of in the reused
 * row views. onBindViewHolder binds the texts, restores the stored choice with the listener
 * detached, then reattaches a listener that records new choices for that position.
 */
package com.drarovo.android.paopao.shell.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.model.BaseModel;

import java.util.List;

/**
 * 答题项目
 */
public class TestQuestionListAdapter extends RecyclerView.Adapter<TestQuestionListAdapter.TestQuestionListHolder> {
    private List<BaseModel> data;

    /**
     * The checked option id of each question, by position, so a reused row shows its own answer.
     */
    private final SparseIntArray checkedIds = new SparseIntArray();

    /**
     * checkedIds is not cleared here, so saved answers stay tied to positions when a new list is
     * set.
     */
    public void setData(List<BaseModel> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TestQuestionListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ppq_test_question_item_layout, parent, false);
        return new TestQuestionListHolder(itemView, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull TestQuestionListHolder holder, int position) {
        // The model's texts are bound, then the answer kept for this position; -1 clears it.
        holder.bindData(data.get(position));
        RadioGroup options = holder.itemView.findViewById(R.id.rg_options);
        // The old listener is removed before check(), because otherwise restoring this row's
        // answer would be written under the position the reused view showed before. For example, a
        // view moved from row 0 to row 7 would store row 7's answer as row 0's.
        options.setOnCheckedChangeListener(null);
        // checkedIds.get returns -1 when no answer is stored, and check(-1) clears any selection
        // left by the previous row.
        options.check(checkedIds.get(position, -1));
        // The lambda captures this bind's position, and each change of selection overwrites that
        // position's entry.
        options.setOnCheckedChangeListener((group, checkedId) -> checkedIds.put(position, checkedId));
    }

    @Override
    public int getItemCount() {
        // Until setData supplies a list, the count is zero.
        return data == null ? 0 : data.size();
    }

    protected static class TestQuestionListHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;
        ImageView ivCollection;

        public TestQuestionListHolder(View v, Context context) {
            super(v);
            this.context = context;
        }

        /**
         * Only texts and visibility are set here; the checked option is restored separately by the
         * adapter.
         */
        public void bindData(BaseModel bean) {
            TextView title = itemView.findViewById(R.id.item_title);
            title.setText(bean.getQuestion());
            RadioButton rb1 = itemView.findViewById(R.id.rb_1);
            RadioButton rb2 = itemView.findViewById(R.id.rb_2);
            RadioButton rb3 = itemView.findViewById(R.id.rb_3);
            RadioButton rb4 = itemView.findViewById(R.id.rb_4);
            RadioButton rb5 = itemView.findViewById(R.id.rb_5);
            rb1.setText(bean.getOption1());
            rb2.setText(bean.getOption2());
            rb3.setText(bean.getOption3());
            // A null fourth option hides its button with GONE, so it takes no space. A non-null
            // one makes it visible again, since a reused row may have hidden it.
            if (bean.getOption4() != null) {
                rb4.setVisibility(View.VISIBLE);
                rb4.setText(bean.getOption4());
            } else {
                rb4.setVisibility(View.GONE);
            }
            // The fifth option follows the same rule, so a question can show three, four or five
            // buttons.
            if (bean.getOption5() != null) {
                rb5.setVisibility(View.VISIBLE);
                rb5.setText(bean.getOption5());
            } else {
                rb5.setVisibility(View.GONE);
            }

        }

    }
}
