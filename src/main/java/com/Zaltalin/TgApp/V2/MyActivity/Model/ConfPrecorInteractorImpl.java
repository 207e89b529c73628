/*
 * Reads the saved partner id from the private "PreferenciaLogin" preferences through the
 * application context, and returns an empty string when none is stored.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;

public class ConfPrecorInteractorImpl implements IConfPrecorInteractor {

    @Override
    public String getIdSocio() {
        Context context = ClassApplication.getContext();
        // Obtén el valor de la preferencia.
        SharedPreferences prefe = context.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        return prefe.getString("idSocio", "");
    }
}
