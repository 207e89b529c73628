package com.Zaltalin.TgApp.V2.Ads.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.Zaltalin.TgApp.V2.Ads.Data.Ads;
import com.Zaltalin.TgApp.V2.Ads.Model.AdsPreferences;
import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

/**
 * Shows the ad ("ADS") and records it as shown, so the home tab does not show it again. The home
 * tab closes the main screen when it opens the ad, so Back on the ad opens the main screen again.
 */
public class AdsActivity extends PlainScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsPreferences.setIdAds(((Ads) getIntent().getSerializableExtra("ADS")).getId());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        super.onBackPressed();
    }
}
