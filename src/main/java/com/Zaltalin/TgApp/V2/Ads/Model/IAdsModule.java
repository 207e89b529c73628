/*
 * Fetches advertising for a UTC date; onFinishedListenerAds reports the Ads or an error, echoing
 * the caller's TAG.
 */
package com.Zaltalin.TgApp.V2.Ads.Model;

import com.Zaltalin.TgApp.V2.Ads.Data.Ads;

public interface IAdsModule {

    interface onFinishedListenerAds {

        void onErrorAds(String message, String code, String TAG);

        void onSuccessGetAdvertising(Ads ads, String TAG);
    }

    void getAdvertising(String dateUTC, String TAG);
}
