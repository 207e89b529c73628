/*
 * A plain screen that adds nothing to PlainScreenActivity.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Activity;

import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;

public class ChangePasswordActivity extends PlainScreenActivity {
}
