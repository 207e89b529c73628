/*
 * Starts the group load, handles a tapped group, and tears down.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Presenter;

public interface INewMeVideosPresenter {
    void getNewMeVideos();
    void onNewMeVideosClick(int position);
    void onDestroy();
}
