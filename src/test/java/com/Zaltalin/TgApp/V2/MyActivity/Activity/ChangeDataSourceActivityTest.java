/*
 * Checks that choosing an app in the data source chooser makes it the main source, and that the
 * activity screen then shows that app's data. The test fakes two installed and synced fitness apps
 * and stores 4321 steps for RUN two days ago. It picks the first row of the chooser, checks the
 * stored main source and that the chooser closes, then shows the activity fragment.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Activity;

import android.widget.ListView;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.Common.Devices.Data.DataSourcePreferences;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitPreferences;
import com.Zaltalin.Common.Devices.GoogleFit.FitHost;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.MyActivity.Fragment.MyActivityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import apphost.AppHost;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ChangeDataSourceActivityTest {

    private static final String RUN = "com.example.run";

    @Test
    public void pickingASyncedAppMakesItTheMainSourceThatMyActivityShows() throws Exception {
        FitHost.installApp("com.example.walk", "Walk");
        FitHost.installApp(RUN, "Run");
        GoogleFitPreferences.addSyncedApp("com.example.walk");
        GoogleFitPreferences.addSyncedApp(RUN);
        GoogleFitData day = new GoogleFitData(RUN, FitHost.daysAgo(2));
        day.steps = 4321;
        FitHost.store(day);

        ChangeDataSourceActivity chooser = Robolectric.buildActivity(ChangeDataSourceActivity.class).setup().get();
        // containsAll ignores the order of the texts.
        assertTrue(FitHost.texts(chooser).containsAll(Arrays.asList("FUENTE DE DATOS", "Run", "Walk")));
        ListView list = chooser.findViewById(R.id.lv_data_sources);
        // The first row is RUN, as the expected main source below shows, even though RUN was added
        // second.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(new DataSource(RUN, 300), DataSourcePreferences.getMainDataSource());
        assertTrue(chooser.isFinishing());

        // The steps shown come from the stored day, so they can only appear if RUN is now the
        // source being read.
        assertTrue(FitHost.texts(AppHost.showFragment(MyActivityFragment.newInstance())).contains("Pasos: 4321"));
    }
}
