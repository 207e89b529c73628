/*
 * Screen class that adds nothing to PlainScreenActivity and keeps its behaviour.
 */
package com.Zaltalin.TgApp.V2.Login.Activity;

import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;

public class ViewCenterActivity extends PlainScreenActivity {
}
