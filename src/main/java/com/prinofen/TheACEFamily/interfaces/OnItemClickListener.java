/*
 * Callback for list taps, with one overload for each item model type.
 */
package com.prinofen.TheACEFamily.interfaces;

import com.prinofen.TheACEFamily.models.PlayListModel;
import com.prinofen.TheACEFamily.models.YoutubeDataModel;

public interface OnItemClickListener {
    void onItemClick(PlayListModel model);
    void onItemClick(YoutubeDataModel model);
}
