/*
 * Sets up the shared ad and video-list values in Utils, then swaps one of three fragments into the
 * container as the tabs are tapped. Home is shown on a first start, and each tab tap replaces
 * whatever fragment is showing.
 */
package com.prinofen.TheACEFamily.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.prinofen.TheACEFamily.R;
import com.prinofen.TheACEFamily.Utils.Utils;
import com.prinofen.TheACEFamily.fragments.FavFragment;
import com.prinofen.TheACEFamily.fragments.HomeFragment;
import com.prinofen.TheACEFamily.fragments.PlayListFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * The launcher: three tabs, Home, Playlists and Favorites, each showing its fragment.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments read these shared values, so they are set before any fragment runs.
        Utils.youtubeDataModelArrayList = new ArrayList<>();
        Utils.mInterstitialAd = new InterstitialAd(this);
        Utils.adRequest = new AdRequest.Builder().build();
        Utils.mInterstitialAd.loadAd(Utils.adRequest);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the fragment in container on its own,
        // so Home is added only on a first start.
        if (savedInstanceState == null) {
            show(HomeFragment.getInstance());
        }
    }

    /**
     * The tab buttons' onClick, set in activity_main.
     */
    public void onTab(View tab) {
        // Any view other than the playlists and favorites tabs, tab_home included, shows Home.
        if (tab.getId() == R.id.tab_playlists) {
            show(PlayListFragment.getInstance());
        } else if (tab.getId() == R.id.tab_favorites) {
            show(FavFragment.getInstance());
        } else {
            show(HomeFragment.getInstance());
        }
    }

    private void show(Fragment fragment) {
        // replace removes the current fragment first, so container holds one fragment at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
