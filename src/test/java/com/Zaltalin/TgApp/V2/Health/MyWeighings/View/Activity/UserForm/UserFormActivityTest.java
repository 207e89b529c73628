/*
 * Tests the weighing user form activity on Robolectric. Each test seeds the stored answers and the
 * weight unit, builds the activity, and checks that its fields show those answers. It then edits
 * the form, presses save, and reads back the stored preferences and the next activity started. The
 * tests cover a valid save, the rejection of empty fields, and the conversion of height between
 * feet and centimetres when the unit is pounds.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.UserForm;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Preferences.UserFormPreferences;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.SyncWeighingMachine.SyncWeighingMachineActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFormActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the stub server and the example member session. open then seeds
        // again with the form's own values.
        AppHost.startServer();
        AppHost.seedSession("example/member.json");
    }

    /**
     * Builds the session JSON from the arguments. The gender flags and the activity flags are each
     * written as a value and its negation, so exactly one of each pair is true. The activity is
     * built only after the seed, so it reads these values when it is created.
     */
    private UserFormActivity open(String unitKg, String age, String height, boolean man, boolean normal) throws Exception {
        AppHost.seedSession(new JSONObject()
                .put("UnidadesMedida", new JSONObject().put("UnidadKg", unitKg))
                .put("InfoUserForm", new JSONObject().put("AGE", age).put("HEIGHT", height)
                        .put("GENDER_MAN", man).put("GENDER_WOMMAN", !man)
                        .put("NORMAL_ACTIVITY_TYPE", normal).put("SPORT_ACITIVITY_TYPE", !normal)));
        // setup() drives the activity through create, start and resume, so the fields are already
        // filled when it returns.
        return Robolectric.buildActivity(UserFormActivity.class).setup().get();
    }

    private static String text(UserFormActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static boolean checked(UserFormActivity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void showsStoredAnswersAndSavesTheNewChoicesThenOpensTheWeighing() throws Exception {
        // Seeds unit Kg, age 35, height 180 cm, woman and sport, the opposite of the choices made
        // below, so each assertion after the save can only pass if the click changed the value.
        UserFormActivity activity = open("Kg", "35", "180", false, false);
        assertEquals("35", text(activity, R.id.et_age));
        assertEquals("180", text(activity, R.id.et_height));
        assertTrue(checked(activity, R.id.btn_womman) && !checked(activity, R.id.btn_man));
        assertTrue(checked(activity, R.id.btn_sport) && !checked(activity, R.id.btn_normal));

        // Clicking the other button of each pair must clear its partner, as the saved flags below
        // show.
        activity.findViewById(R.id.btn_man).performClick();
        activity.findViewById(R.id.btn_normal).performClick();
        ((EditText) activity.findViewById(R.id.et_age)).setText("40");
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals("40", UserFormPreferences.getAge());
        // Height was not edited, so the seeded 180 is written back unchanged.
        assertEquals("180", UserFormPreferences.getHeight());
        assertTrue(UserFormPreferences.isGenderSelectedMan() && !UserFormPreferences.isGenderSelectedWomman());
        assertTrue(UserFormPreferences.isNormalActivityType() && !UserFormPreferences.isSportActivityType());
        assertTrue(UserFormPreferences.isUserFormRecorded());
        // getNextStartedActivity consumes the queued intent. The save must have started the
        // weighing-machine sync screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyncWeighingMachineActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyAgeOrHeightIsReportedAndNothingIsSaved() throws Exception {
        // Age is checked before height. With both fields empty, only the age message shows. Once
        // age is filled, the height message follows.
        UserFormActivity activity = open("Kg", "35", "180", true, true);
        ((EditText) activity.findViewById(R.id.et_age)).setText("");
        ((EditText) activity.findViewById(R.id.et_height)).setText("");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(activity.getString(R.string.msg_age_field_needed), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_age)).setText("30");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(activity.getString(R.string.msg_height_field_needed), ShadowToast.getTextOfLatestToast());

        // A failed save writes nothing. The age stays at the seeded 35, not the 30 typed into the
        // field, and the recorded flag stays false.
        assertFalse(UserFormPreferences.isUserFormRecorded());
        assertEquals("35", UserFormPreferences.getAge());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withPoundsTheHeightIsShownInFeetAndInchesAndStoredInCentimetres() throws Exception {
        // With unit LB, the height field is shown in feet and inches.
        UserFormActivity activity = open("LB", "35", "180", true, true);
        // 180 cm is about 70.87 in, which is 5 ft and 10.87 in. The text 5.10 shows that the
        // inches are cut to a whole number.
        assertEquals("5.10", text(activity, R.id.et_height));

        // Unchanged, the stored centimetres stay (5.10 alone would be 177.8 cm)
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("180", UserFormPreferences.getHeight());

        // 6 feet = 72 in = 182.88 cm
        ((EditText) activity.findViewById(R.id.et_height)).setText("6.0");
        activity.findViewById(R.id.btn_save).performClick();
        // 182.88 cm is rounded to the nearest whole centimetre, so the stored value is 183.
        assertEquals("183", UserFormPreferences.getHeight());
    }
}
