/*
 * Model of the video group list: it starts and cancels the request and turns a JSON response into
 * groups. It reports the groups or an error to onFinishedListener and gives the items of the group
 * at a list position.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Model;

import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDbo;
import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDetails;

import org.json.JSONObject;

import java.util.ArrayList;

public interface INewMeVideosModel {

    interface onFinishedListener {
        void onSuccessGetNewMeVideos(ArrayList<NewMeVideosDbo> items);
        void onErrorGetNewMeVideos();
    }

    void getNewMeVideos();
    void cancelGetNewmeVideos();
    void processDataNewMeVideos(JSONObject response);
    ArrayList<NewMeVideosDetails> getItemsNewMeVideosDetails(int position);
}
