/*
 * Fetches the video groups through the API call manager, filters them and hands the result to the
 * finished listener, and later expands one chosen group into its playable detail items. The
 * manager calls back into this object, so getNewMeVideos drives the whole chain: request,
 * onGetNewMeVideosSuccess, processDataNewMeVideos, then the listener. getItemsNewMeVideosDetails
 * indexes into the list built by the last parse, so it depends on that order.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Model;

import com.Zaltalin.TgApp.V2.Common.Model.InfoMenuPreferences;
import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDbo;
import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDetails;
import com.Zaltalin.TgApp.V2.NewMeVideos.Repository.Api.IGetNewMeVideosCallback;
import com.Zaltalin.TgApp.V2.NewMeVideos.Repository.Api.NewMeVideosApiCallManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMeVideosModelImpl implements INewMeVideosModel, IGetNewMeVideosCallback {
    private ArrayList<NewMeVideosDbo> itemsNewMeVideos;
    /**
     * Cleared and refilled on each detail request, so callers get the same list instance every
     * time and earlier results are overwritten.
     */
    private ArrayList<NewMeVideosDetails> itemsNewMeVideosDetails;
    private NewMeVideosApiCallManager newMeVideosApiCallManager;
    private onFinishedListener listener;

    public NewMeVideosModelImpl(onFinishedListener listener) {
        this.listener = listener;

        newMeVideosApiCallManager = new NewMeVideosApiCallManager();
        itemsNewMeVideos = new ArrayList<>();
        itemsNewMeVideosDetails = new ArrayList<>();
    }

    @Override
    public void getNewMeVideos() {
        if( newMeVideosApiCallManager != null )
            newMeVideosApiCallManager.getNewMeVideos( this );
    }

    @Override
    public void cancelGetNewmeVideos() {
        if( newMeVideosApiCallManager != null )
            newMeVideosApiCallManager.cancelGetNewMeVideos();
    }

    @Override
    public void processDataNewMeVideos( JSONObject response ) {
        try {
            itemsNewMeVideos.clear();

            JSONArray jsonArray = response.getJSONArray( "[]" );

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // Each group keeps its items as a JSON string, which is parsed here into an array.
                JSONArray jsonArrayDetails = new JSONArray(jsonObject.getString("items"));

                // Only the first video/streaming item decides whether the group is listed
                int j = 0;
                while (j < jsonArrayDetails.length()) {
                    JSONObject jsonObjectItem = (JSONObject) jsonArrayDetails.get(j);

                    if (jsonObjectItem.getString("type").equals("video") ||
                            jsonObjectItem.getString("type").equals("streaming")){
                        // A streaming item counts only when a channel is configured, while a video
                        // item always counts. Example: items [image, streaming, video] with an
                        // empty channel stop at the streaming item, so the group is skipped.
                        if(!getStreamingChannel().equals("") || jsonObjectItem.getString("type").equals("video")){
                            itemsNewMeVideos.add(new NewMeVideosDbo(jsonObject));
                        }
                        // Setting j to the length makes the following j++ end the loop after the
                        // first video or streaming item.
                        j = jsonArrayDetails.length();
                    }
                    j++;
                }
            }

            // Not called if parsing throws; on malformed JSON the listener gets the error instead.
            listener.onSuccessGetNewMeVideos(itemsNewMeVideos);

        } catch (JSONException e) {
            e.printStackTrace();
            // Groups already added stay in itemsNewMeVideos, but the listener only hears the
            // error.
            listener.onErrorGetNewMeVideos();
        }
    }

    @Override
    public ArrayList<NewMeVideosDetails> getItemsNewMeVideosDetails(int position) {
        itemsNewMeVideosDetails.clear();

        // position must index the list built by the last successful parse.
        NewMeVideosDbo newMeVideosDbo = itemsNewMeVideos.get(position);
        String itemsDetails = newMeVideosDbo.getItems();

        JSONArray jsArrayDetails;
        try {
            jsArrayDetails = new JSONArray(itemsDetails);
            for (int i = 0; i < jsArrayDetails.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsArrayDetails.get(i);
                if(jsonObject.getString("type").equals("video") ||
                        jsonObject.getString("type").equals("streaming")){
                    itemsNewMeVideosDetails.add(new NewMeVideosDetails(jsonObject));
                }

            }
        } catch (JSONException e) {
            // On a parse error, the items gathered before it are still returned.
            e.printStackTrace();
        }
        return itemsNewMeVideosDetails;
    }

    @Override
    public void onGetNewMeVideosSuccess(JSONObject response) {
        processDataNewMeVideos( response );
    }

    @Override
    public void onGetNewMeVideosError(String code, String title) {
        // The code and title are not passed on.
        listener.onErrorGetNewMeVideos();
    }

    private String getStreamingChannel(){
        return InfoMenuPreferences.getStreamingChannel();
    }
}
