/*
 * View contract for the video details screen: list the videos, open a URL, or report that
 * streaming is unavailable.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.View;

import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDetails;

import java.util.ArrayList;

public interface INewMeVideosDetailsView {
    void showItems(ArrayList<NewMeVideosDetails> items);
    void openUrl(String url);
    void showStreamingUnavailable();
}
