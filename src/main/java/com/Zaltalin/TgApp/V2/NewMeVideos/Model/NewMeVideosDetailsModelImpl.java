/*
 * Holds the video detail list that callers set and later read back as the same reference, and
 * reads the streaming channel from the shared menu preferences on each call.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Model;

import com.Zaltalin.TgApp.V2.Common.Model.InfoMenuPreferences;
import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDetails;

import java.util.ArrayList;

public class NewMeVideosDetailsModelImpl implements INewMeVideosDetailsModel {
    /**
     * Null until setItemsNewMeVideosDetails is called.
     */
    private ArrayList<NewMeVideosDetails> itemsNewMeVideosDetails;

    public NewMeVideosDetailsModelImpl() {
    }

    @Override
    public void setItemsNewMeVideosDetails(ArrayList<NewMeVideosDetails> items) {
        itemsNewMeVideosDetails = items;
    }

    @Override
    public ArrayList<NewMeVideosDetails> getItemsNewMeVideosDetails() {
        return itemsNewMeVideosDetails;
    }

    @Override
    public String getStreamingChannel() {
        return InfoMenuPreferences.getStreamingChannel();
    }
}
