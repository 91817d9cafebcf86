/*
 * Shows one video's title, description and thumbnail, then fills a list below with that video's
 * comments. onCreate binds the views and gives CommentAdapter the comments list, then starts an
 * ApiRequest for the comment threads. Its onResponse runs on the UI thread, appends to that same
 * list and tells the adapter to redraw, so the list stays empty until the response arrives.
 */
package com.prinofen.TheACEFamily.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinofen.TheACEFamily.R;
import com.prinofen.TheACEFamily.Utils.ApiRequest;
import com.prinofen.TheACEFamily.Utils.Utils;
import com.prinofen.TheACEFamily.adapters.CommentAdapter;
import com.prinofen.TheACEFamily.models.YoutubeCommentModel;
import com.prinofen.TheACEFamily.models.YoutubeDataModel;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows one video, given as the extra under YoutubeDataModel.class.toString(), and its comments.
 */
public class DetailsActivity extends Activity {

    /**
     * Shared with the CommentAdapter built in onCreate, which is never rebuilt, so new comments
     * appear only after the notifyDataSetChanged call in onResponse.
     */
    private final ArrayList<YoutubeCommentModel> comments = new ArrayList<>();
    private RecyclerView mList_comments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // The key must match what the senders use, the class's toString, which is "class "
        // followed by the full class name.
        YoutubeDataModel video = (YoutubeDataModel) getIntent().getSerializableExtra(YoutubeDataModel.class.toString());
        ((TextView) findViewById(R.id.textViewTitle)).setText(video.getTitle());
        ((TextView) findViewById(R.id.textViewDes)).setText(video.getDescription());
        Picasso.with(this).load(video.getThumbnail()).into((ImageView) findViewById(R.id.ImageThumb));
        mList_comments = findViewById(R.id.mList_comments);
        mList_comments.setLayoutManager(new LinearLayoutManager(this));
        mList_comments.setAdapter(new CommentAdapter(this, comments));
        // Asks for at most 50 threads for the id taken from the extra.
        String url = Utils.YOUTUBE_API_BASE + "commentThreads?part=snippet&videoId=" + video.getVideo_id() + "&maxResults=50&key=" + Utils.GOOGLE_YOUTUBE_API;
        new ApiRequest() {
            @Override
            protected void onResponse(JSONObject response) throws JSONException {
                // An API error body has no "items" and so gives no comments.
                JSONArray items = response.optJSONArray("items");
                for (int i = 0; items != null && i < items.length(); i++) {
                    // Each comment's text sits two snippets deep, under topLevelComment; a missing
                    // key throws JSONException, which ApiRequest catches and logs.
                    JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet")
                            .getJSONObject("topLevelComment").getJSONObject("snippet");
                    comments.add(new YoutubeCommentModel(snippet.getString("authorDisplayName"),
                            snippet.getString("textDisplay"), snippet.getString("authorProfileImageUrl")));
                }
                mList_comments.getAdapter().notifyDataSetChanged();
            }
        }.execute(url);
    }
}
