/*
 * Shows BaseModel items as rows with a rounded picture and the getTitle text, and opens
 * DetailActivity for the tapped item. setData swaps in the list and redraws. onBindViewHolder
 * passes each model to the holder's bindData, which sets the click handler, clips the picture to
 * rounded corners, loads it through Util.getResource and fills the title. The tap sends type 1,
 * where the football list sends 2 to the same activity.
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

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeListHolder> {
    private List<BaseModel> data;

    /**
     * The list is kept by reference and all rows are rebound.
     */
    public void setData(List<BaseModel> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ppq_sort_item_layout, parent, false);
        return new HomeListHolder(itemView, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull HomeListHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        // With no list set yet the adapter reports zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * The context comes from the parent RecyclerView and serves to launch the detail screen and to
     * resolve picture resources.
     */
    protected static class HomeListHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;

        public HomeListHolder(View v, Context context) {
            super(v);
            this.context = context;
        }

        public void bindData(BaseModel bean) {
            // The listener is replaced on every bind, so a reused row always opens its current
            // model. It is passed as a Serializable under "detailData", with "type" set to 1.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailData", bean);
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
            ImageView img = itemView.findViewById(R.id.item_img);
            setImageRound(img);
            // The picture value is resolved to a resource id and set as the background, which is
            // the layer the outline clip rounds.
            img.setBackgroundResource(Util.getResource(context, bean.getPicture()));
            TextView title = itemView.findViewById(R.id.item_title);
            title.setText(bean.getTitle());
        }


        /**
         * The rounded rectangle follows the view's size at the time the outline is queried, with a
         * 20 pixel corner radius, and clipping to it is switched on.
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
