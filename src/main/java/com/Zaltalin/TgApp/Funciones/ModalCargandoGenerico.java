/*
 * Shows a blocking, indeterminate loading dialog over an activity and keeps it in the static pd,
 * which each call replaces; back and outside touches don't close it.
 */
package com.Zaltalin.TgApp.Funciones;

import android.app.Activity;
import android.app.ProgressDialog;

import com.Zaltalin.TgApp.R;

/**
 * Modal de carga genérico; quien lo abre lo cierra con pd.dismiss().
 */
public class ModalCargandoGenerico {

    public static ProgressDialog pd;

    public static void modalCargandoActivityStop(Activity activity) {
        pd = new ProgressDialog(activity);
        pd.setMessage(activity.getString(R.string.txt_modal_cargando_generico));
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }
}
