/*
 * Checks the two progress dialogs that DialogFunctions shows through its static pDialog, reading
 * their text from the dialog window.
 */
package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

import android.app.Activity;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogFunctionsTest {

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private String dialogText() {
        // The collected texts are joined by the list's toString, so contains matches any single
        // text in the window.
        return AppHost.texts(DialogFunctions.pDialog.getWindow().getDecorView()).toString();
    }

    @Test
    public void basicDialogShowsTheLoadingTextAndCannotBeCancelled() {
        DialogFunctions.showProgressDialogBasic(activity);
        assertTrue(DialogFunctions.pDialog.isShowing());
        assertTrue(dialogText().contains(activity.getString(R.string.txt_modal_cargando_generico)));
        assertFalse(shadowOf(DialogFunctions.pDialog).isCancelable());
        assertFalse(shadowOf(DialogFunctions.pDialog).isCancelableOnTouchOutside());
    }

    @Test
    public void reservationsDialogShowsItsMessageThenClosesItselfAndTheActivity() {
        DialogFunctions.showReservationsProgressDialog(activity, "Reserva realizada");
        assertTrue(dialogText().contains("Reserva realizada"));
        // After one second the activity is still open. It finishes later, within five more
        // seconds, and by then the dialog has been dismissed.
        AppHost.runFor(1000);
        assertFalse(activity.isFinishing());
        assertTrue(AppHost.runUntil(activity::isFinishing, 5000));
        assertFalse(DialogFunctions.pDialog.isShowing());
    }
}
