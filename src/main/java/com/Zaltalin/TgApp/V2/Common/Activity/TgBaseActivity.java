package com.Zaltalin.TgApp.V2.Common.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base de las actividades de la aplicación.
 */
public abstract class TgBaseActivity extends AppCompatActivity {
}
