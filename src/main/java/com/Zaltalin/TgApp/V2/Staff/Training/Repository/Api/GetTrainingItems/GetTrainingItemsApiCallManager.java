package com.Zaltalin.TgApp.V2.Staff.Training.Repository.Api.GetTrainingItems;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.Zaltalin.TgApp.V2.Staff.common.data.StaffLoginPreferences;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Pide al servidor una de las listas de los pasos de una rutina (actividades, ejercicios de cardio
 * o de fitness) con la sesión del empleado. El endpoint dice qué lista, y también da nombre a la
 * tarea, para que cancelar la de un paso no cancele la de otro.
 */
public class GetTrainingItemsApiCallManager {

    private static final String TASK_GET_TRAINING_ITEMS = "get_training_items_";
    private final String endpoint;
    private final String token;
    private final int idCenter;

    public GetTrainingItemsApiCallManager(String endpoint) {
        this.endpoint = endpoint;
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences(
                StaffLoginPreferences.PREFS_KEY, 0);
        this.token = prefs.getString("TOKEN", "");
        this.idCenter = prefs.getInt("ID_CENTRO", -1);
    }

    public void getTrainingItems(final IGetTrainingItemsCallback callback) {
        try {
            String url = ClassApplication.getContext().getResources().getString(R.string.url_base_servicios) + endpoint;

            cancelGetTrainingItems();
            VolleyRequest vr = new VolleyRequest(new VolleyRequest.IRequestCallback() {
                @Override
                public void onRequestSuccess(JSONObject response, String tag) {
                    callback.onGetTrainingItemsSuccess(response);
                }

                @Override
                public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
                    callback.onGetTrainingItemsError(errorCode, message);
                }
            });
            vr.getAsync(url, new DefaultHeaders(token, idCenter), false, TASK_GET_TRAINING_ITEMS + endpoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelGetTrainingItems() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(TASK_GET_TRAINING_ITEMS + endpoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
