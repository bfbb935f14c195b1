/*
 * Shows a list of BaseModel entries as expandable rows, where a tapped title opens its content and
 * closes every other row. setData swaps in a list, and onBindViewHolder passes each model to the
 * holder, whose bindData draws the arrow, title check state and content visibility from the
 * model's choose flag. The title click listener then rewrites those flags and triggers a redraw.
 * The flags on the models decide what is drawn, and currentClickPosition only records which row a
 * tap last opened, so a second tap on that row can close it.
 */
package com.drarovo.android.paopao.shell.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.model.BaseModel;
import com.drarovo.android.paopao.shell.view.CheckableLayout;

import java.util.List;

public class EncycListAdapter extends RecyclerView.Adapter<EncycListAdapter.EncycListHolder> {
    private List<BaseModel> data;
    //当前被点击位置
    private int currentClickPosition = -1;

    /**
     * The list is kept by reference, so the setChoose calls in the click listener change the
     * caller's own model objects.
     */
    public void setData(List<BaseModel> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EncycListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ppq_encycy_item_layout, parent, false);
        return new EncycListHolder(itemView, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull EncycListHolder holder, int position) {
        holder.bindData(data.get(position));
        // The position is captured at bind time, and the listener compares against this value
        // rather than asking the holder again when tapped.
        int curPosition = holder.getAdapterPosition();
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open row again clears its flag, redraws only that row and resets the
                // marker to -1, so the next tap on it opens it afresh.
                boolean isEqual = currentClickPosition == curPosition;
                if (isEqual) {
                    data.get(currentClickPosition).setChoose(false);
                    notifyItemChanged(currentClickPosition);
                    currentClickPosition = -1;
                    return;
                }
                // Any other tap rewrites every model's flag. For example, with row 2 open, tapping
                // row 5 sets index 5 true and the rest false, and the full redraw collapses row 2.
                for (int i = 0; i < data.size(); i++) {
                    if (curPosition == i) {
                        data.get(i).setChoose(true);
                    } else {
                        data.get(i).setChoose(false);
                    }
                }
                currentClickPosition = curPosition;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData is first called the list is null and the adapter shows no rows.
        return data == null ? 0 : data.size();
    }

    protected static class EncycListHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout contentLayout;
        CheckableLayout titleLayout;
        ImageView arrowImg;

        public EncycListHolder(View v, Context context) {
            super(v);
            this.context = context;
        }

        /**
         * The views are looked up and stored in fields here, so onBindViewHolder must call this
         * before it touches titleLayout.
         */
        public void bindData(BaseModel bean) {
            contentLayout = itemView.findViewById(R.id.item_content_layout);
            titleLayout = itemView.findViewById(R.id.item_title_layout);
            arrowImg = itemView.findViewById(R.id.item_img);
            // Both branches set all three views, so a recycled row never keeps the arrow angle or
            // visibility of the item it showed before.
            if (bean.isChoose()) {
                arrowImg.setRotation(90);
                titleLayout.setChecked(true);
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setChecked(false);
                contentLayout.setVisibility(View.GONE);
                arrowImg.setRotation(0);
            }

            TextView title = itemView.findViewById(R.id.item_title);
            title.setText(bean.getTitle());
            TextView content = itemView.findViewById(R.id.item_content);
            content.setText(bean.getContent());
        }


        private void setImageRound(ImageView img) {
            img.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });
            img.setClipToOutline(true);
        }

    }
}
