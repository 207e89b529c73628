/*
 * Builds the ads URL from the members base URL, the stored member id and the encoded date, and
 * sends it through ApiCallManager. A reply with an id becomes an Ads handed to the listener with
 * the caller's TAG; an error goes to onErrorAds with the same TAG.
 */
package com.Zaltalin.TgApp.V2.Ads.Model;

import android.content.Context;
import android.net.Uri;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Ads.Data.Ads;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.ApiCallManager;

/**
 * Pide al servidor el anuncio vigente del socio en una fecha. Sin anuncio vigente el servidor
 * responde un objeto vacío y no se avisa al listener.
 */
public class AdsModuleImpl extends ApiCallManager implements IAdsModule {

    /**
     * Task name passed to send with each call.
     */
    private final String taskGetAdvertising = "taskGetAdvertising";
    private final onFinishedListenerAds listener;
    /**
     * Read once, when the instance is built; with no stored id the member id is "0".
     */
    private final String idSocio = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE)
            .getString("idSocio", "0");

    public AdsModuleImpl(onFinishedListenerAds listener) {
        this.listener = listener;
    }

    @Override
    public void getAdvertising(String dateUTC, final String TAG) {
        // Uri.encode escapes the date, so characters such as ':' or '+' in a UTC timestamp cannot
        // break the URL.
        send(getUrl(R.string.url_base_tg_members, R.string.url_ads, idSocio, Uri.encode(dateUTC)), null, taskGetAdvertising,
                response -> {
                    // Title and description are read with opt methods, so a reply that lacks them
                    // still yields an ad; only id decides.
                    if (response.has("id")) {
                        listener.onSuccessGetAdvertising(new Ads(response.optInt("id"), response.optString("title"),
                                response.optString("description")), TAG);
                    }
                },
                (errorCode, message) -> listener.onErrorAds(message, errorCode, TAG));
    }
}
