/*
 * Shows BaseModel items as rows with a rounded picture and a caption, and opens DetailActivity for
 * the tapped item. setData swaps in the list and redraws. onBindViewHolder hands each model to the
 * holder, whose bindData attaches the click handler, rounds the picture, loads it by name and sets
 * the caption from getTitle2. The tap sends type 2, where the home list adapter sends 1 to the
 * same activity.
 */
package com.drarovo.android.paopao.shell.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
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
import com.drarovo.android.paopao.shell.activity.DetailActivity;
import com.drarovo.android.paopao.shell.model.BaseModel;
import com.drarovo.android.paopao.shell.util.Util;

import java.util.List;

public class FootballListAdapter extends RecyclerView.Adapter<FootballListAdapter.FootballListHolder> {
    private List<BaseModel> data;

    /**
     * The list is held by reference and every row is rebound.
     */
    public void setData(List<BaseModel> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FootballListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ppq_football_item_layout, parent, false);
        return new FootballListHolder(itemView, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull FootballListHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, before setData, counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * The stored context is the RecyclerView's, and it is used both to start the detail screen and
     * to look up the picture resource.
     */
    protected static class FootballListHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;

        public FootballListHolder(View v, Context context) {
            super(v);
            this.context = context;
        }

        public void bindData(BaseModel bean) {
            // A new listener replaces the old one on each bind, so a recycled row opens the model
            // it shows now. The model travels as a Serializable under "detailData" together with
            // "type" 2.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailData", bean);
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
            ImageView img = itemView.findViewById(R.id.item_img);
            setImageRound(img);
            // Util.getResource turns the model's picture value into a resource id, which is set as
            // the background so that the rounded clip above applies to it.
            img.setBackgroundResource(Util.getResource(context, bean.getPicture()));
            TextView title = itemView.findViewById(R.id.item_name);
            title.setText(bean.getTitle2());
        }


        /**
         * The outline is computed from the view's current width and height each time it is
         * requested, with a corner radius of 20 pixels, and setClipToOutline makes drawing follow
         * it.
         */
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
