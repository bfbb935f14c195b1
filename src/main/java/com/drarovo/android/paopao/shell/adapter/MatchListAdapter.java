/*
 * Lists matches with title, time and two team names, styles alternate rows differently, and lets
 * each row be marked as a favourite. The favourite state is kept in three places: the model's
 * collect flag, and two lists stored through SPUtils under "collectionList" and "matchList". The
 * heart click handler updates all three and then redraws. A tap anywhere else on the row opens
 * MatchDetailActivity with the model.
 */
package com.drarovo.android.paopao.shell.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovo.android.paopao.shell.R;
import com.drarovo.android.paopao.shell.activity.MatchDetailActivity;
import com.drarovo.android.paopao.shell.model.BaseModel;
import com.drarovo.android.paopao.shell.util.SPUtils;

import java.util.List;
import java.util.Objects;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MatchListHolder> {
    private List<BaseModel> data;


    /**
     * The list is kept by reference, so the collect flags set on click change the caller's objects
     * too.
     */
    public void setData(List<BaseModel> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MatchListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ppq_match_item_layout, parent, false);
        return new MatchListHolder(itemView, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull MatchListHolder holder, int position) {
        // bindData has to run first because it assigns ivCollection, which the next lines attach
        // the listener to.
        holder.bindData(data.get(position));
        int curPosition = holder.getAdapterPosition();
        // bean is the same object bindData drew, so setting its flag changes what the next redraw
        // shows.
        BaseModel bean = data.get(curPosition);
        holder.ivCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favourites list is read from storage on each click, changed, and written
                // back whole under the same key.
                List<BaseModel> collectionList = SPUtils.getInstance().getDataList(BaseModel.class, "collectionList");
                // isCollect is the new state: true when the match was not yet a favourite.
                boolean isCollect = !bean.isCollect();
                if (isCollect) {
                    bean.setCollect(true);
                    collectionList.add(bean);
                } else {
                    // A single remaining entry is dropped by clear() when it is this match. Other
                    // lists go through remove(), which uses equals() and drops only the first match.
                    if (collectionList.size() == 1 && collectionList.contains(bean)) {
                        collectionList.clear();
                    } else {
                        collectionList.remove(bean);
                    }
                    bean.setCollect(false);
                }
                SPUtils.getInstance().setDataList("collectionList", collectionList);

                // The stored copy of this match gets the new flag. Nothing is saved when no
                // entry matches.
                List<BaseModel> dataList = SPUtils.getInstance().getDataList(BaseModel.class, "matchList");
                for (BaseModel item : dataList) {
                    if (Objects.equals(item, bean)) {
                        item.setCollect(isCollect);
                        SPUtils.getInstance().setDataList("matchList", dataList);
                    }
                }
                // Every row is rebound, so this row's icon is redrawn from the flag that was just
                // changed.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData, yields no rows.
        return data == null ? 0 : data.size();
    }

    protected static class MatchListHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;
        ImageView ivCollection;

        public MatchListHolder(View v, Context context) {
            super(v);
            this.context = context;
        }

        /**
         * ivCollection is assigned here, and onBindViewHolder relies on that assignment after this
         * call returns.
         */
        public void bindData(BaseModel bean) {
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, MatchDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailData", bean);
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
            TextView title = itemView.findViewById(R.id.item_title);
            title.setText(bean.getMatch());
            ivCollection = itemView.findViewById(R.id.item_collection);
            TextView time = itemView.findViewById(R.id.item_time);
            time.setText(bean.getTime());
            TextView team1 = itemView.findViewById(R.id.item_team);
            team1.setText(bean.getTeam1());
            TextView team2 = itemView.findViewById(R.id.item_team2);
            team2.setText(bean.getTeam2());

            // The parity is taken from the adapter position. For example, rows 0 and 2 get
            // color_7649FE with the left icon behind team1, while rows 1 and 3 get color_FF3770
            // with the team backgrounds swapped.
            boolean isEven = (getAdapterPosition() % 2) == 0;
            if (isEven) {
                title.setTextColor(ContextCompat.getColor(context, R.color.color_7649FE));
                team1.setBackgroundResource(R.mipmap.ppq_match_left_icon);
                team2.setBackgroundResource(R.mipmap.ppq_match_right_icon);
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.color_FF3770));
                team1.setBackgroundResource(R.mipmap.ppq_match_right_icon);
                team2.setBackgroundResource(R.mipmap.ppq_match_left_icon);
            }

            // Both branches set an icon, so a recycled row never shows the previous match's
            // favourite state.
            if (bean.isCollect()) {
                ivCollection.setBackgroundResource(R.mipmap.ppq_collection_icon);
            } else {
                ivCollection.setBackgroundResource(R.mipmap.ppq_uncollection_icon);
            }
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
