package com.Zaltalin.TgApp.V2.Staff.checkingV2.view;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import apphost.AppHost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff session and the way into a lesson's bookings, shared by the check-in tests. */
class StaffCheckinHost {

    static void seedStaff(String token, boolean onlyCurrentDay) throws Exception {
        AppHost.seedSession(new JSONObject()
                .put("LOGIN_STAFF", new JSONObject().put("TOKEN", token).put("ID_CENTRO", 1).put("ID", 501))
                .put("StaffMenu", new JSONObject().put("ValidarDiaActual", onlyCurrentDay).put("ValidarAct", true)
                        .put("Reservas", true)));
    }

    /** The texts of each row the list shows. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(AppHost.texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /** Today's lessons, then the add button of the first (Spinning): the intent it starts. */
    static Intent openSpinningBookings() {
        StaffCheckingFragmentV2 fragment = new StaffCheckingFragmentV2();
        AppCompatActivity host = AppHost.showFragment(fragment);
        assertTrue(AppHost.runUntil(() -> !rows(fragment.lessonList).isEmpty(), 5000));
        ListView list = fragment.lessonList;
        list.getAdapter().getView(0, null, list).findViewById(R.id.button_item_lesson_add).performClick();
        return shadowOf(host).getNextStartedActivity();
    }
}
