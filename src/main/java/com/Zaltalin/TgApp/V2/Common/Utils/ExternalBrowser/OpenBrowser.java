/*
 * Opens a URL through an ACTION_VIEW intent, so whichever installed app handles its scheme shows
 * it.
 */
package com.Zaltalin.TgApp.V2.Common.Utils.ExternalBrowser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Abre una URL en el navegador del dispositivo.
 */
public class OpenBrowser {

    public static final String URL_DOCUMENTATION = "http://localhost:8089/documentacion";

    public static void loadBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With no matching app, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }
}
