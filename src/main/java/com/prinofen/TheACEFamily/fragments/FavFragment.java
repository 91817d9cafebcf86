/*
 * Shows the saved favorite videos from the local database, using the same HomeAdapter rows as the
 * home list. Each time the view is created, initList reads every favorite through DBHelper and
 * stores the result in the shared Utils.youtubeDataModelArrayList. It then builds the adapter. A
 * tap opens DetailsActivity with the tapped video and may show the shared interstitial ad.
 */
package com.prinofen.TheACEFamily.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prinofen.TheACEFamily.Activities.DetailsActivity;
import com.prinofen.TheACEFamily.Database.DBHelper;
import com.prinofen.TheACEFamily.R;
import com.prinofen.TheACEFamily.Utils.Utils;
import com.prinofen.TheACEFamily.adapters.HomeAdapter;
import com.prinofen.TheACEFamily.interfaces.OnItemClickListener;
import com.prinofen.TheACEFamily.models.PlayListModel;
import com.prinofen.TheACEFamily.models.YoutubeDataModel;
import com.google.android.gms.ads.AdListener;

public class FavFragment extends Fragment {


    private static FavFragment instance;
    private RecyclerView mList_videos = null;


    public FavFragment() {
    }


    public static FavFragment getInstance() {
        if (instance == null) {
            instance = new FavFragment();
        }
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_list, container, false);
        mList_videos = view.findViewById(R.id.mList_videos);
        initList();

        return view;
    }

    private void initList() {
        try {
            mList_videos.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The database read runs on the UI thread before the list is shown.
            Utils.youtubeDataModelArrayList = new DBHelper(getContext()).getFavList();
            if (Utils.youtubeDataModelArrayList.size() < 1) {
                Toast.makeText(getContext(),"Empty Favorite List",Toast.LENGTH_SHORT).show();
            }
            HomeAdapter videoPostAdapter = new HomeAdapter(getActivity(), Utils.youtubeDataModelArrayList, new OnItemClickListener() {
                @Override
                public void onItemClick(YoutubeDataModel item) {
                    // Each tap advances the shared Utils.count by two. Starting from 1, the first
                    // three taps give a = 2, 4 and 6, so the ad is tried on the third tap. Taps in
                    // HomeFragment move the same counter.
                    Utils.count = Utils.count + 1;
                    Intent i = new Intent(getActivity(), DetailsActivity.class);
                    // The model is stored under the string from its class's toString(), so whoever
                    // reads the extra needs that same key.
                    i.putExtra(YoutubeDataModel.class.toString(), item);
                    startActivity(i);
                    int a = Utils.count++;
                    if (a % 3 == 0) {
                        showInterstitial();
                    }
                }

                @Override
                public void onItemClick(PlayListModel item) {

                }
            });
            mList_videos.setAdapter(videoPostAdapter);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.toString());
        }

    }

    private void showInterstitial() {

        // Utils.mInterstitialAd must be assigned before a tap reaches this point. An ad that has
        // not finished loading is simply not shown.
        if (Utils.mInterstitialAd.isLoaded()) {
            Utils.mInterstitialAd.show();
            Utils.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad starts loading the next one with the shared Utils.adRequest,
                    // so a later isLoaded check can pass.
                    Utils.mInterstitialAd.loadAd(Utils.adRequest);
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
