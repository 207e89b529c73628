package com.Zaltalin.TgApp.V2.Main.Activity;

import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;

/**
 * Pantalla principal de la aplicación.
 */
public class MainActivity extends TgBaseActivity {
}
