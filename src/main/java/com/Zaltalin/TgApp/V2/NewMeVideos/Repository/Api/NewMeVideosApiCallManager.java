/*
 * Asks the services base URL for the NewMe video groups and hands the reply to the callback's
 * success or error method.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Repository.Api;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.ApiCallManager;

/**
 * Pide al servidor los grupos de vídeos NewMe del centro del socio.
 */
public class NewMeVideosApiCallManager extends ApiCallManager {

    /**
     * The same task name goes to send and to cancel, and that shared name is what ties
     * cancelGetNewMeVideos to this request.
     */
    private String TASK_GET_NEWME_VIDEOS = "get_newme_videos";

    public void getNewMeVideos(final IGetNewMeVideosCallback callback) {
        send(getUrl(R.string.url_base_servicios, R.string.endpoint_get_newme_videos), null,
                TASK_GET_NEWME_VIDEOS, callback::onGetNewMeVideosSuccess, callback::onGetNewMeVideosError);
    }

    public void cancelGetNewMeVideos() {
        cancel(TASK_GET_NEWME_VIDEOS);
    }
}
