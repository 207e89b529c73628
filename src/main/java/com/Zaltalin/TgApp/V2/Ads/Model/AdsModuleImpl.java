package com.Zaltalin.TgApp.V2.Ads.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Ads.Data.Ads;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Pide al servidor el anuncio vigente del socio en una fecha. Sin anuncio vigente el servidor
 * responde un objeto vacío y no se avisa al listener.
 */
public class AdsModuleImpl implements IAdsModule {

    private final String taskGetAdvertising = "taskGetAdvertising";
    private final onFinishedListenerAds listener;
    private String accessToken;
    private int idCentro;
    private String idSocio;

    public AdsModuleImpl(onFinishedListenerAds listener) {
        this.listener = listener;
        SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        accessToken = prefsDataLogin.getString("accessToken", "");
        idCentro = prefsDataLogin.getInt("idCentro", 0);
        idSocio = prefsDataLogin.getString("idSocio", "0");
    }

    @Override
    public void getAdvertising(String dateUTC, final String TAG) {
        String url = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_members) +
                ClassApplication.getContext().getResources().getString(R.string.url_ads, idSocio, Uri.encode(dateUTC));
        VolleyRequest ws = new VolleyRequest(new VolleyRequest.IRequestCallback() {
            @Override
            public void onRequestSuccess(JSONObject response, String tag) {
                if (response.has("id")) {
                    listener.onSuccessGetAdvertising(new Ads(response.optInt("id"), response.optString("title"),
                            response.optString("description")), TAG);
                }
            }

            @Override
            public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
                listener.onErrorAds(message, errorCode, TAG);
            }
        });
        ws.getAsync(url, new DefaultHeaders(accessToken, idCentro), false, taskGetAdvertising);
    }
}
