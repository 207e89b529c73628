/*
 * Chooser of the main data source: lists the Google Fit apps the member synced, by their labels,
 * with the current main source checked. Picking one stores it as main source (type 300) and
 * closes the screen.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.Common.Devices.Data.DataSourcePreferences;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitPreferences;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class ChangeDataSourceActivity extends TgBaseActivity {

    /**
     * Type code stored with a data source to mark it as a Google Fit app. A stored main source is
     * pre-checked only when it has this type, and every pick is saved with it.
     */
    private static final int GOOGLE_FIT_TYPE = 300;

    /**
     * Synced app packages in sorted order. Row positions in the list match indexes here one to
     * one, so the click handler finds the package by position.
     */
    private final List<String> apps = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangeDataSourceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_data_source);
        setToolbar();

        // The TreeSet drops duplicate packages and sorts them by package name, not by label. Rows
        // can therefore appear out of alphabetical order once labels replace the names.
        apps.addAll(new TreeSet<>(GoogleFitPreferences.getSyncedApps()));
        List<String> labels = new ArrayList<>();
        for (String app : apps) {
            String label = DataSource.getLabelFromAppPackage(this, app);
            // A package with no label is shown by its package name, so every row still has text.
            labels.add(!TextUtils.isEmpty(label) ? label : app);
        }

        ListView list = findViewById(R.id.lv_data_sources);
        TextView empty = findViewById(R.id.tv_no_data_msg);
        Funciones.setFont(this, empty);
        // When no apps are synced, the adapter is empty and the list shows the no-data message
        // instead.
        list.setEmptyView(empty);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        DataSource mainDataSource = DataSourcePreferences.getMainDataSource();
        // Labels were built in the same order as apps, so indexOf gives the matching row. A main
        // source of another type, or one that is no longer synced, leaves every row unchecked.
        if (mainDataSource != null && mainDataSource.type == GOOGLE_FIT_TYPE && apps.contains(mainDataSource.source)) {
            list.setItemChecked(apps.indexOf(mainDataSource.source), true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already checked still writes the same source again
                // before the screen closes.
                DataSourcePreferences.setMainDataSource(new DataSource(apps.get(position), GOOGLE_FIT_TYPE));
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without changing the main source.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.txt_change_datasource_title).toUpperCase());
        Funciones.setFont(this, toolbarTitle);
        // The built-in title is blanked so that only the custom uppercase title view shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }
}
