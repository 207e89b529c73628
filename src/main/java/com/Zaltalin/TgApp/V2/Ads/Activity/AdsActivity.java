package com.Zaltalin.TgApp.V2.Ads.Activity;

import android.os.Bundle;

import com.Zaltalin.TgApp.V2.Ads.Data.Ads;
import com.Zaltalin.TgApp.V2.Ads.Model.AdsPreferences;
import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;

/**
 * Shows the ad ("ADS") and records it as shown, so the home tab does not show it again.
 */
public class AdsActivity extends PlainScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsPreferences.setIdAds(((Ads) getIntent().getSerializableExtra("ADS")).getId());
    }
}
