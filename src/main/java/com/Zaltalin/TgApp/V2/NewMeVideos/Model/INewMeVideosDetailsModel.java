/*
 * Declares access to a held list of video detail items and to the configured streaming channel
 * name.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Model;

import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDetails;

import java.util.ArrayList;

public interface INewMeVideosDetailsModel {

    ArrayList<NewMeVideosDetails> getItemsNewMeVideosDetails();
    String getStreamingChannel();
    void setItemsNewMeVideosDetails(ArrayList<NewMeVideosDetails> items);
}
