/*
 * Receives one group's items once, then handles taps by list position.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Presenter;

import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDetails;

import java.util.ArrayList;

public interface INewMeVideosDetailsPresenter {
    void setItems(ArrayList<NewMeVideosDetails> items);
    void onItemClick(int position);
}
