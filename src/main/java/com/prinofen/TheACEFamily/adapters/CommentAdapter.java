/*
 * Shows YoutubeCommentModel entries in a RecyclerView, one youtube_comment_layout row each, with
 * the author title, the comment text and a profile image. The holder looks up its three views once
 * when a row is inflated. onBindViewHolder then fills them from the list entry at that position,
 * and the row count is the list's size.
 */
package com.prinofen.TheACEFamily.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinofen.TheACEFamily.R;
import com.prinofen.TheACEFamily.models.YoutubeCommentModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.YoutubeCommentHolder> {

    private ArrayList<YoutubeCommentModel> dataSet;
    /**
     * Because this field is static, every CommentAdapter shares it, and Picasso uses the context
     * from the most recent constructor call.
     */
    private static Context mContext = null;

    public static class YoutubeCommentHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        ImageView imageViewIcon;
        TextView feedback;

        public YoutubeCommentHolder(View itemView) {
            super(itemView);

            this.textViewName = itemView.findViewById(R.id.textViewName);
            this.imageViewIcon = itemView.findViewById(R.id.profile_image);
            this.feedback = itemView.findViewById(R.id.feedback);

        }
    }

    public CommentAdapter(Context context, ArrayList<YoutubeCommentModel> data) {
        this.dataSet = data;
        mContext = context;

    }

    @Override
    public CommentAdapter.YoutubeCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_comment_layout, parent, false);

        return new YoutubeCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(final YoutubeCommentHolder holder, final int listPosition) {

        YoutubeCommentModel youtubeCommentModel = dataSet.get(listPosition);
        holder.textViewName.setText(youtubeCommentModel.getTitle());
        holder.feedback.setText(youtubeCommentModel.getComment());
        try{
            // The image is requested only when the address is non-null and starts with "http". For
            // any other value the image view is left as it was.
            if (youtubeCommentModel.getThumbnail() != null && youtubeCommentModel.getThumbnail().startsWith("http")) {
                Picasso.with(mContext).load(youtubeCommentModel.getThumbnail()).into(holder.imageViewIcon);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

}
