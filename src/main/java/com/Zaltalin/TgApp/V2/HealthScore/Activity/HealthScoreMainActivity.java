/*
 * Health score main screen with no code beyond PlainScreenActivity; start opens it with a plain
 * explicit intent from the caller's context.
 */
package com.Zaltalin.TgApp.V2.HealthScore.Activity;

import android.content.Context;
import android.content.Intent;

import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;

public class HealthScoreMainActivity extends PlainScreenActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HealthScoreMainActivity.class));
    }
}
