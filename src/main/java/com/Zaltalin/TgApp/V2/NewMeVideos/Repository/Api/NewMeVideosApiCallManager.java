package com.Zaltalin.TgApp.V2.NewMeVideos.Repository.Api;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.IHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Pide al servidor los grupos de vídeos NewMe del centro del socio.
 */
public class NewMeVideosApiCallManager {

    private String urlGetNewMeVideos = "";
    private String TASK_GET_NEWME_VIDEOS = "get_newme_videos";
    private final String token;
    private final int idCenter;

    public NewMeVideosApiCallManager(){
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences(
                "PreferenciaLogin", 0);
        this.token = prefs.getString("accessToken", "");
        this.idCenter = prefs.getInt("idCentro", -1);
    }

    public void getNewMeVideos(final IGetNewMeVideosCallback callback) {
        try{
            urlGetNewMeVideos = ClassApplication.getContext().getResources().getString(R.string.url_base_servicios)
                    + ClassApplication.getContext().getResources().getString(R.string.endpoint_get_newme_videos);

            cancelGetNewMeVideos();
            IHeaders headers = new DefaultHeaders(token, idCenter);
            VolleyRequest vr = new VolleyRequest(new VolleyRequest.IRequestCallback() {
                @Override
                public void onRequestSuccess(JSONObject response, String tag) {
                    callback.onGetNewMeVideosSuccess(response);
                }

                @Override
                public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
                    callback.onGetNewMeVideosError(errorCode, message);
                }
            });
            vr.getAsync(urlGetNewMeVideos, headers, false, TASK_GET_NEWME_VIDEOS);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void cancelGetNewMeVideos() {
        try{
            ClassApplication.getInstance().getRequestQueue().cancelAll(TASK_GET_NEWME_VIDEOS);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
