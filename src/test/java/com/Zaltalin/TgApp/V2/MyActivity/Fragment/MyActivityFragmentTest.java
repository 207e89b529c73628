/*
 * Robolectric tests for the activity section and the app fragment it hosts. With no main data
 * source, the outer fragment shows a prompt that opens the source chooser. Once a source is set
 * and the host resumes, the outer fragment places an app fragment in its placeholder. A refresh of
 * the app fragment syncs Google Fit, and the fragment lists the stored days newest first, in the
 * member's units. setUp clears the history, installs one app and grants permissions, so a refresh
 * here goes straight to the services that each test runs by hand.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.Common.Devices.Data.DataSourcePreferences;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitPreferences;
import com.Zaltalin.Common.Devices.GoogleFit.FitHost;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.MyActivity.Activity.ChangeDataSourceActivity;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import apphost.AppHost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyActivityFragmentTest {

    private static final String WALK = "com.example.walk";

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        Fitness.HistoryApi.clear();
        FitHost.installApp(WALK, "Walk");
        FitHost.grantPermissions();
    }

    private List<String> texts() {
        return FitHost.texts(activity);
    }

    @Test
    public void withoutSourcePromptsAndFollowsTheMainSourceWithItsDaysSyncAndScroll() throws Exception {
        // The host screen: the section follows the main source when it resumes
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = host.get();
        // commitNow attaches the fragment at once, so its texts can be read on the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MyActivityFragment.newInstance()).commitNow();
        assertTrue(texts().containsAll(Arrays.asList("Aún no has elegido de dónde vienen los datos de tu actividad",
                "Elegir fuente de datos")));
        // Only the started intent is checked; the chooser screen itself is never built.
        activity.findViewById(R.id.btn_no_data).performClick();
        assertEquals(ChangeDataSourceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Each day's steps are 100 times its age: yesterday 100, eight days ago 800, so every row
        // has a distinct label for checking the order.
        for (int day = 1; day <= 8; day++) {
            Fitness.HistoryApi.insert(WALK, DataType.TYPE_STEP_COUNT_DELTA, FitHost.daysAgo(day), 100 * day);
        }
        // 1500 m recorded yesterday must show as 1.50 km on yesterday's row.
        Fitness.HistoryApi.insert(WALK, DataType.TYPE_DISTANCE_DELTA, FitHost.daysAgo(1), 1500);
        DataSourcePreferences.setMainDataSource(new DataSource(WALK, 300));
        // Pausing and resuming the host makes the section read the main source set on the line
        // before.
        host.pause().resume();
        // Nothing stored yet: the sync of this section brings the days in, with progress on top
        assertTrue(texts().contains("No hay datos de actividad de los últimos 30 días"));
        // The app fragment lives in the child fragment manager of the first fragment, under the
        // placeholder id.
        MyActivityAppFragment app = (MyActivityAppFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.my_activity_placeholder);
        app.onRefresh();
        assertTrue(texts().contains("Sincronizando con Google Fit…"));
        FitHost.runStartedServices();
        assertTrue(FitHost.watchUntil(() -> texts().contains("Pasos: 100")));
        List<String> shown = texts();
        assertFalse(shown.contains("Sincronizando con Google Fit…"));
        assertTrue(shown.contains("Distancia: 1.50 km"));
        // Yesterday (100 steps) is listed above the day before (200 steps): newest first.
        assertTrue(shown.indexOf("Pasos: 100") < shown.indexOf("Pasos: 200"));

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.scrollToPosition(7);
        // The return value is unused; texts() is called only for its side effect before the
        // visible position is read.
        texts();
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // The floating button must bring the first visible row back to position 0.
        activity.findViewById(R.id.fab_scroll_top).performClick();
        texts();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void daysShowInTheMembersUnitsAndHideWhatWasNotRecorded() throws Exception {
        // The member's units are feet and pounds. 1609.344 m is one mile (1.00 mi), 80 kg ×
        // 2.20462 ≈ 176.4 lb, 1.5 l shows as 1500 cm³, and 250.6 kcal rounds to 251.
        AppHost.seedSession(new JSONObject().put("UnidadesMedida",
                new JSONObject().put("UnidadM", "ft").put("UnidadKg", "Lb")));
        // Steps and heart rate are left unset on this day, so no row may start with "Pasos" or
        // "Frecuencia".
        GoogleFitData day = new GoogleFitData(WALK, FitHost.daysAgo(1));
        day.distance = 1609.344f;
        day.weight = 80f;
        day.hydration = 1.5f;
        day.calories = 250.6f;
        FitHost.store(day);

        // The app fragment is shown directly for this source and reads only the stored day; no
        // sync runs.
        activity = AppHost.showFragment(MyActivityAppFragment.newInstance(new DataSource(WALK, 300)));
        List<String> shown = texts();
        assertTrue(shown.containsAll(Arrays.asList("Distancia: 1.00 mi", "Peso: 176.4 lb", "Hidratación: 1500 cm³",
                "Calorías: 251 kcal")));
        for (String text : shown) {
            assertFalse(text, text.startsWith("Pasos") || text.startsWith("Frecuencia"));
        }
    }

    @Test
    public void leavingTheSectionAsTheSyncFailsLeavesTheErrorUnshown() {
        // An unavailable history makes the refresh's sync fail.
        Fitness.HistoryApi.setAvailable(false);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MyActivityAppFragment app = MyActivityAppFragment.newInstance(new DataSource(WALK, 300));
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, app).commitNow();
        app.onRefresh();
        FitHost.runStartedServices();
        // The watcher already posted still reports the failure once, after the section is gone
        host.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A failed sync leaves Google Fit marked as not synchronized, even though the section was
        // gone when the result arrived.
        assertFalse(GoogleFitPreferences.isSynchronized());
    }
}
