/*
 * Shows a fixed list of twelve titled playlists in a vertical RecyclerView and opens
 * ShowPlaylistVideosActivity for the one tapped. getInstance hands out one shared, lazily created
 * fragment. onCreateView inflates the layout, finds the list view, then builds the entries and
 * attaches an adapter. The adapter's click callback passes the chosen entry's key on to the new
 * activity.
 */
package com.prinofen.TheACEFamily.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinofen.TheACEFamily.Activities.ShowPlaylistVideosActivity;
import com.prinofen.TheACEFamily.R;
import com.prinofen.TheACEFamily.adapters.PlaylistAdapter;
import com.prinofen.TheACEFamily.interfaces.OnItemClickListener;
import com.prinofen.TheACEFamily.models.PlayListModel;
import com.prinofen.TheACEFamily.models.YoutubeDataModel;

import java.util.ArrayList;
import java.util.List;

public class PlayListFragment extends Fragment {
    private static PlayListFragment instance;
    public  static PlayListFragment getInstance(){
        // The fragment is created only on the first call, and later calls return that same object.
        if(instance==null){
            instance = new PlayListFragment();
        }
        return instance;
    }


    /**
     * This stays null until onCreateView looks it up, and initList dereferences it, so the list
     * can only be filled after that lookup.
     */
    private RecyclerView mList_videos = null;


    public PlayListFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_list, container, false);
        mList_videos = view.findViewById(R.id.mList_videos);
        // This must come after the findViewById call above, because initList sets the layout
        // manager and adapter on mList_videos.
        setPlaylistItems();
        return view;
    }

    private void setPlaylistItems() {
        // Each entry pairs a display title with a key, which later becomes the "playlistId" extra.
        // The entries appear in the list in the order they are added.
        List<PlayListModel> playListModels = new ArrayList<>();
        playListModels.add(new PlayListModel("Ace family songs", "PLVrGWiH1dXeLlC2B2T_A00T1_-njEkD-V"));
        playListModels.add(new PlayListModel("The Ace family new videos", "PLUh_C8PfHKEEw5Zqi3KMYqnn--Rdo_6cH"));
        playListModels.add(new PlayListModel("LATEST UPLOADS | THE ACE FAMILY", "PLq26dmnCdXVl56GGH5olXp6JRGBn4LUNc"));
        playListModels.add(new PlayListModel("POPULAR VIDEOS ", "PLq26dmnCdXVlBNzf0vIn28oMPT4yHL3cK"));
        playListModels.add(new PlayListModel("ALL PRANKS ", "PLq26dmnCdXVmy-QvIfsRtACk0_AiF_12a"));
        playListModels.add(new PlayListModel("EXPERIMENTS | THE ACE FAMILY", "PLq26dmnCdXVlZG9uwqblxUJJEG_Qb0hw4"));
        playListModels.add(new PlayListModel("CHALLENGES | THE ACE FAMILY ", "PLq26dmnCdXVleAd9mR2oEbaRIIuKozMxB"));
        playListModels.add(new PlayListModel("VLOGS | THE ACE FAMILY", "PLq26dmnCdXVnJpo_S0g6pqWjma4-yAgjS"));
        playListModels.add(new PlayListModel("PO BOX MAIL OPENING | THE ACE FAMILY", "PLq26dmnCdXVk27VLRTFRV2Z9VPm_Y0Ccu"));
        playListModels.add(new PlayListModel(" The Ace Family Vlogmas!!", "PLDesJ_CFUEXp1-kpgOpytIQvzUfCo4-5V"));
        playListModels.add(new PlayListModel("THE ACE FAMILY ❤️PROPOSAL", "PLKbpA2wXdFZlzQvcHbVMqU_kac7yo29C-"));
        playListModels.add(new PlayListModel("The Ace Family Snapchat", "PLXzLat_6ULao53vAP-qMPuY9z2rE6tMEj"));
        initList(playListModels);

    }


    private void initList(List<PlayListModel> playListModels) {
         // A LinearLayoutManager with no orientation argument lays rows out vertically.
         mList_videos.setLayoutManager(new LinearLayoutManager(getActivity()));

        PlaylistAdapter adapter = new PlaylistAdapter(getActivity(), playListModels, new OnItemClickListener() {
            @Override
            public void onItemClick(PlayListModel model) {
                Intent intent = new Intent(getActivity(), ShowPlaylistVideosActivity.class);
                // Only the key travels to the next screen, under the extra name "playlistId"; the
                // title is not passed.
                intent.putExtra("playlistId", model.getKey());
                startActivity(intent);
            }

            // This overload does nothing here, because this list holds only PlayListModel entries.
            @Override
            public void onItemClick(YoutubeDataModel model) {

            }
        });
        mList_videos.setAdapter(adapter);
    }

}
