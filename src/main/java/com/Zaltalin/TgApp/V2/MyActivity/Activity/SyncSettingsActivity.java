/*
 * Shows a settings screen with a custom toolbar and a back arrow that closes it; the toolbar title
 * comes from a string resource in upper case. onCreate lays out the view, logs an analytics view
 * event, and binds views with ButterKnife. Only after that does it style the toolbar, because
 * setToolbar and setFont read the bound fields.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.CentersWithSpecialPermits;

public class SyncSettingsActivity extends TgBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    public static void start(Context context) {
        Intent starter = new Intent(context, SyncSettingsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before setContentView so that vector drawables referenced from resources inflate
        // through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_sync_settings);
        ClassApplication.getInstance().logAnalyticsEvent("View_Training_Libre_SincronizarApps", null);

        ButterKnife.bind(this);

        setToolbar();
        setFont();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is the up arrow set in setToolbar; finishing returns to whatever
            // screen started this one.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setToolbar() {
        toolbarTitle.setText(getResources().getString(R.string.txt_sync_settings_title).toUpperCase());
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the indicator and up button are set only when an
        // action bar exists.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setFont() {
        // Uses the Raleway bold font when this build's idTgCustom string equals the CoolWellbeing
        // special-permit id; every other build gets the default font.
        if (getResources().getString(R.string.idTgCustom).equals(CentersWithSpecialPermits.ID_TGCUSTOM_COOLWELLBEING))
            Funciones.setFontRalewayBold(this, toolbarTitle);
        else
            Funciones.setFont(this, toolbarTitle);
    }

}
