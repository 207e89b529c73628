/*
 * Builds a FontChangeCrawler for Funciones.FONT_DEFAULT, which also makes that font the static one
 * replaceFonts applies.
 */
package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

import android.content.Context;

import com.Zaltalin.TgApp.Funciones.Funciones;

public class FontFunctions {

    public static FontChangeCrawler getDefaultFontChangeCrawler(Context context) {
        return new FontChangeCrawler(context.getAssets(), Funciones.FONT_DEFAULT);
    }
}
