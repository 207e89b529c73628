/*
 * Questionnaire list screen built on PlainScreenActivity; startPending opens it with an explicit
 * intent carrying the string extra FILTER set to the value PENDING.
 */
package com.Zaltalin.TgApp.V2.HealthScore.Activity;

import android.content.Context;
import android.content.Intent;

import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;

public class MyQuestionnairesActivity extends PlainScreenActivity {

    /** Opens the list on the questionnaires still pending. */
    public static void startPending(Context context) {
        Intent intent = new Intent(context, MyQuestionnairesActivity.class);
        intent.putExtra("FILTER", "PENDING");
        context.startActivity(intent);
    }
}
