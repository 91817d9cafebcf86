/*
 * Binds YoutubeDataModel videos to youtube_home_layout rows that show the title, description and
 * thumbnail, plus a favorite button and a share button. A tap on the row goes to the
 * OnItemClickListener passed in, so the calling fragment decides what opens. The favorite button
 * writes the video to the local favorites table through DBHelper. The share button sends a
 * youtu.be link through the system share sheet. Both buttons find their video from the position
 * stored in the view's tag at bind time.
 */
package com.prinofen.TheACEFamily.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinofen.TheACEFamily.Database.DBHelper;
import com.prinofen.TheACEFamily.R;
import com.prinofen.TheACEFamily.interfaces.OnItemClickListener;
import com.prinofen.TheACEFamily.models.YoutubeDataModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.YoutubePostHolder> {

    private ArrayList<YoutubeDataModel> dataSet;
    private Context mContext = null;
    private final OnItemClickListener listener;

    public static class YoutubePostHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle;
        TextView textViewDes;
        ImageView ImageThumb;
        ImageView img_fav;
        ImageView img_share;


        public YoutubePostHolder(View itemView) {
            super(itemView);

            this.textViewTitle = itemView.findViewById(R.id.textViewTitle);
            this.textViewDes = itemView.findViewById(R.id.textViewDes);
            this.ImageThumb = itemView.findViewById(R.id.ImageThumb);
            this.img_fav = itemView.findViewById(R.id.img_fav);
            this.img_share = itemView.findViewById(R.id.img_share);

        }

        /**
         * This runs on every bind and replaces the previous click listener, so a recycled row
         * always reports the item it shows now.
         */
        public void bind(final YoutubeDataModel item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }

            });
        }
    }

    public HomeAdapter(Context context, ArrayList<YoutubeDataModel> data, OnItemClickListener listener) {
        this.dataSet = data;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public YoutubePostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_home_layout, parent, false);

        return new YoutubePostHolder(view);
    }

    @Override
    public void onBindViewHolder(final YoutubePostHolder holder, final int listPosition) {

        final YoutubeDataModel youtubeDataModel = dataSet.get(listPosition);
        // The tags hold this bind's position, and the click handlers below read it back from the
        // clicked view. The tags are rewritten each time the holder is reused.
        holder.img_fav.setTag(listPosition);
        holder.img_share.setTag(listPosition);
        holder.textViewTitle.setText(youtubeDataModel.getTitle());
        holder.textViewDes.setText(youtubeDataModel.getDescription());
        holder.bind(dataSet.get(listPosition),listener);
        holder.img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=(int)v.getTag();
                YoutubeDataModel youtubeDataModel=dataSet.get(pos);
                // A new DBHelper is made on every tap. Tapping the same video again adds another
                // row, because fav_list has no unique column.
                DBHelper dbHelper = new DBHelper(HomeAdapter.this.mContext);
                boolean inserted_list = dbHelper.insertFavList(youtubeDataModel);
                // Only a successful insert shows a toast; a failed insert gives no feedback.
                if (inserted_list) {
                    Toast.makeText(mContext,"Add to favorite", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=(int)v.getTag();
                YoutubeDataModel youtubeDataModel=dataSet.get(pos);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "https://youtu.be/" + youtubeDataModel.getVideo_id());
                intent.setType("text/plain");
                HomeAdapter.this.mContext.startActivity(intent);
            }
        });
        // Picasso loads the thumbnail in the background and places it in the row image when it
        // arrives.
        Picasso.with(mContext).load(youtubeDataModel.getThumbnail()).into(holder.ImageThumb);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

}
