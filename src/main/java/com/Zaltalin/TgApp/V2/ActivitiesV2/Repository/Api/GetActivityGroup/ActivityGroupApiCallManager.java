package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetActivityGroup;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.ReservationsApiCallManager;

/**
 * Pide los grupos de actividades del centro (un array, que llega bajo la clave "[]").
 */
public class ActivityGroupApiCallManager extends ReservationsApiCallManager {

    private String TASK_GET_ACTIVITY_GROUP = "get_activity_group";

    public void getActivityGroup(IGetActivityGroupCallback callback) {
        send(url(R.string.endpoint_activity_group), null, false, TASK_GET_ACTIVITY_GROUP,
                callback::onGetActivityGroupSuccess, callback::onGetActivityGroupError);
    }
}
