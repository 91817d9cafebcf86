/*
 * Fetches up to 50 items of one playlist and lists them as video rows, and a tap on a row opens
 * DetailsActivity with that video. The response is parsed with HomeFragment's parser and shown
 * with HomeAdapter. The list has no adapter until the response arrives.
 */
package com.prinofen.TheACEFamily.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prinofen.TheACEFamily.R;
import com.prinofen.TheACEFamily.Utils.ApiRequest;
import com.prinofen.TheACEFamily.Utils.Utils;
import com.prinofen.TheACEFamily.adapters.HomeAdapter;
import com.prinofen.TheACEFamily.fragments.HomeFragment;
import com.prinofen.TheACEFamily.interfaces.OnItemClickListener;
import com.prinofen.TheACEFamily.models.PlayListModel;
import com.prinofen.TheACEFamily.models.YoutubeDataModel;

import org.json.JSONObject;

/**
 * Lists the videos of the playlist given in the extra "playlistId"; a tap opens DetailsActivity.
 */
public class ShowPlaylistVideosActivity extends Activity {

    private RecyclerView mList_videos = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is fragment_play_list, which provides the mList_videos RecyclerView.
        setContentView(R.layout.fragment_play_list);
        mList_videos = findViewById(R.id.mList_videos);
        mList_videos.setLayoutManager(new LinearLayoutManager(this));
        String url = Utils.YOUTUBE_API_BASE + "playlistItems?part=snippet&playlistId=" + getIntent().getStringExtra("playlistId") + "&maxResults=50&key=" + Utils.GOOGLE_YOUTUBE_API;
        new ApiRequest() {
            @Override
            protected void onResponse(JSONObject response) {
                // The same parsing as the Home feed: an API error body gives an empty list.
                mList_videos.setAdapter(new HomeAdapter(ShowPlaylistVideosActivity.this, HomeFragment.getInstance().parseVideoListFromResponse(response), new OnItemClickListener() {
                    @Override
                    public void onItemClick(YoutubeDataModel item) {
                        Intent i = new Intent(ShowPlaylistVideosActivity.this, DetailsActivity.class);
                        // Uses the key DetailsActivity reads, the class's toString.
                        i.putExtra(YoutubeDataModel.class.toString(), item);
                        startActivity(i);
                    }

                    // This screen lists only videos, so the playlist callback does nothing.
                    @Override
                    public void onItemClick(PlayListModel item) {

                    }
                }));
            }
        }.execute(url);
    }
}
