/*
 * Applies one typeface to every TextView in a view tree. The typeface is a static field that each
 * new FontChangeCrawler replaces, so replaceFonts uses whichever crawler was created last.
 */
package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Recorre una jerarquía de vistas y aplica a cada TextView la fuente del último crawler creado.
 */
public class FontChangeCrawler {

    private static Typeface typeface;

    public FontChangeCrawler(AssetManager assets, String assetsFontFileName) {
        typeface = Typeface.createFromAsset(assets, assetsFontFileName);
    }

    public static void replaceFonts(View view) {
        // Before any crawler exists, or for a null view, nothing changes.
        if (typeface == null || view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses depth-first into each child.
            for (int i = 0; i < group.getChildCount(); i++) {
                replaceFonts(group.getChildAt(i));
            }
        }
    }
}
