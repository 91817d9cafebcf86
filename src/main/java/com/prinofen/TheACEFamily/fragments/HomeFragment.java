/*
 * Fetches up to 50 items from one fixed YouTube playlist through the Data API and shows them with
 * HomeAdapter. onCreateView starts a RequestYoutubeAPI task each time the view is built. The
 * task's background step downloads the JSON body. Its UI-thread step parses the body, stores the
 * result in the shared Utils.youtubeDataModelArrayList and builds the list through initList. A
 * failed download or unparsable body leaves the list showing nothing.
 */
package com.prinofen.TheACEFamily.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinofen.TheACEFamily.Activities.DetailsActivity;
import com.prinofen.TheACEFamily.R;
import com.prinofen.TheACEFamily.Utils.Utils;
import com.prinofen.TheACEFamily.adapters.HomeAdapter;
import com.prinofen.TheACEFamily.interfaces.OnItemClickListener;
import com.prinofen.TheACEFamily.models.PlayListModel;
import com.prinofen.TheACEFamily.models.YoutubeDataModel;
import com.google.android.gms.ads.AdListener;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    private static HomeFragment instance;
    private RecyclerView mList_videos = null;
    private static String PLAYLIST_ID = "UUWwWOFsW68TqXE-HZLC3WIA";
    /**
     * The URL is built once, when the class loads, so it uses the Utils base address and key as
     * they are at that moment and ignores later changes. With maxResults=50 and no page token, at
     * most the first 50 items are ever requested.
     */
    private static String CHANNEL_GET_URL = Utils.YOUTUBE_API_BASE + "playlistItems?part=snippet&playlistId=" + PLAYLIST_ID + "&maxResults=50&key=" + Utils.GOOGLE_YOUTUBE_API;

    public HomeFragment() {
    }


    public static HomeFragment getInstance() {

        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_list, container, false);
        mList_videos = view.findViewById(R.id.mList_videos);
        // A new request goes out each time the view is recreated, and nothing here cancels an
        // earlier one.
        new RequestYoutubeAPI().execute();
        return view;

    }

    private void initList(ArrayList<YoutubeDataModel> mData) {
        mList_videos.setLayoutManager(new LinearLayoutManager(getActivity()));
        HomeAdapter videoPostAdapter = new HomeAdapter(getActivity(), mData, new OnItemClickListener() {
            @Override
            public void onItemClick(YoutubeDataModel item) {
                // Each tap adds two to the shared Utils.count, and a holds the value before the
                // second increment.
                Utils.count = Utils.count + 1;
                Intent i = new Intent(getActivity(), DetailsActivity.class);
                i.putExtra(YoutubeDataModel.class.toString(), item);
                startActivity(i);
                int a = Utils.count++;
                // Any int modulo 1 is 0, so this condition holds on every tap and the ad is tried
                // each time.
                if (a % 1 == 0) {
                    showInterstitial();
                }

            }

            @Override
            public void onItemClick(PlayListModel item) {

            }
        });
        mList_videos.setAdapter(videoPostAdapter);
    }

    private void showInterstitial() {

        // Utils.mInterstitialAd must be set before any tap reaches this point. An ad that is not
        // yet loaded is skipped.
        if (Utils.mInterstitialAd.isLoaded()) {
            Utils.mInterstitialAd.show();
            Utils.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    // When the ad closes, the next one is requested so it can be ready for a later
                    // tap.
                    Utils.mInterstitialAd.loadAd(Utils.adRequest);
                }
            });
        }
    }

    /**
     * Turns a playlistItems response into models in response order. A response without "items",
     * such as an error body, gives an empty list. Items of any other kind are ignored. publishedAt
     * is never set here.
     */
    public ArrayList<YoutubeDataModel> parseVideoListFromResponse(JSONObject response) {

        ArrayList<YoutubeDataModel> list = new ArrayList<>();
        if (response.has("items")) {

            try {
                JSONArray array = response.getJSONArray("items");
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject obj = array.getJSONObject(i);

                        if (obj.has("kind") && obj.getString("kind").equals("youtube#playlistItem")) {

                            YoutubeDataModel model = new YoutubeDataModel();
                            JSONObject snippet = obj.getJSONObject("snippet");
                            // The id stays empty when the snippet has no resourceId, but the item
                            // is still kept, and sharing it links to the bare youtu.be address.
                            String video_id = "";
                            if (snippet.has("resourceId")) {
                                video_id = snippet.getJSONObject("resourceId").getString("videoId");
                            }
                            // title, description and thumbnails.high are required. An entry that lacks
                            // one, such as a deleted or private video, is skipped.
                            String title = snippet.getString("title");
                            String description = snippet.getString("description");
                            JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                            String url = thumbnails.getJSONObject("high").getString("url");
                            model.setTitle(title);
                            model.setDescription(description);
                            model.setThumbnail(url);
                            model.setVideo_id(video_id);
                            list.add(model);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private class RequestYoutubeAPI extends AsyncTask<Void, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(CHANNEL_GET_URL);
            // Log the URL without the API key
            Log.e("URL", CHANNEL_GET_URL.substring(0, CHANNEL_GET_URL.indexOf("&key=")));
            try {
                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity httpEntity = response.getEntity();
                // The whole body is returned whatever the HTTP status, so an API error body still
                // reaches the parser and gives an empty list.
                return EntityUtils.toString(httpEntity);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block runs on every path, so the client's connections are released
                // after each request, including a failed one.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute runs on the UI thread, which initList needs because it touches the
            // RecyclerView. A null body, from an I/O failure, skips parsing altogether.
            if (s != null) {
                try {
                    JSONObject jObj = new JSONObject(s);
                    Log.e("response", jObj.toString());
                    // This replaces the shared list, which FavFragment later reassigns.
                    Utils.youtubeDataModelArrayList = parseVideoListFromResponse(jObj);
                    initList(Utils.youtubeDataModelArrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
