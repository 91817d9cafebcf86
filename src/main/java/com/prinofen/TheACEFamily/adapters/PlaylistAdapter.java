/*
 * Lists PlayListModel entries as playlist_layout rows, each showing its name. A tap on a row goes
 * to the PlayListModel overload of the OnItemClickListener the adapter was built with. The list is
 * held by reference, not copied, and the row count always follows its current size.
 */
package com.prinofen.TheACEFamily.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinofen.TheACEFamily.R;
import com.prinofen.TheACEFamily.interfaces.OnItemClickListener;
import com.prinofen.TheACEFamily.models.PlayListModel;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistPostHolder> {

    private List<PlayListModel> playListModels;
    private Context mContext = null;
    private final OnItemClickListener listener;


    public static class PlaylistPostHolder extends RecyclerView.ViewHolder {

        TextView text_cardview;

        public PlaylistPostHolder(View itemView) {
            super(itemView);

            this.text_cardview = itemView.findViewById(R.id.text_cardview);

        }

        /**
         * Each bind sets a new listener on the whole row, so a recycled holder reports the item it
         * shows now, not the one it first held.
         */
        public void bind(final PlayListModel item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public PlaylistAdapter(Context context, List<PlayListModel>  playListModels, OnItemClickListener listener) {
        this.playListModels = playListModels;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public PlaylistPostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playlist_layout, parent, false);

        return new PlaylistPostHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlaylistPostHolder holder, final int listPosition) {

        holder.text_cardview.setText(this.playListModels.get(listPosition).getName());
        // The same list entry supplies both the text and the click, so a row's label and its
        // callback always refer to one entry.
        holder.bind(this.playListModels.get(listPosition),listener);
    }

    @Override
    public int getItemCount() {
        return playListModels.size();
    }

}
