/*
 * View contract for the video groups screen: show the groups, an empty or error state, or open one
 * group's details by its name together with that group's videos.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.View;

import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDbo;
import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDetails;

import java.util.ArrayList;

public interface INewMeVideosView {
    void showNewMeVideos(ArrayList<NewMeVideosDbo> items);
    void showEmpty();
    void showError();
    void navigateToNewMeVideosDetails(String name, ArrayList<NewMeVideosDetails> items);
}
