package com.prinofen.TheACEFamily.Utils;

import com.prinofen.TheACEFamily.models.YoutubeDataModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Utils {
    /**
     * HomeFragment reads this once, when its URL constant is initialized, so later assignments do
     * not change that URL.
     */
    public static String GOOGLE_YOUTUBE_API="YOUR_YOUTUBE_API_KEY";
    /**
     * The YouTube Data API's base address. The system property youtube.api.base points the app at
     * another server, such as the stand-in in stubs/. Read once, like the key above.
     */
    public static String YOUTUBE_API_BASE = System.getProperty("youtube.api.base", "https://www.googleapis.com/youtube/v3/");
    /**
     * This starts null. HomeFragment and FavFragment each assign their own list to it.
     */
    public static ArrayList<YoutubeDataModel> youtubeDataModelArrayList;

    public static InterstitialAd mInterstitialAd;
    public static AdRequest adRequest;
    /**
     * Both fragments share this tap counter for ad timing. It starts odd and each tap adds 2.
     */
    public static int count = 1;

}
