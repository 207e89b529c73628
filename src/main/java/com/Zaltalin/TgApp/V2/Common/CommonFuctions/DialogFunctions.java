/*
 * Shows MaterialDialog dialogs and keeps the most recent one in a static field that both methods
 * write. The basic one is an indeterminate spinner that only code can close; the reservations one
 * shows a message, then a background thread waits two seconds and, on the UI thread, dismisses
 * that dialog and finishes the Activity.
 */
package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

import android.app.Activity;
import android.content.Context;

import com.Zaltalin.TgApp.R;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogFunctions
{
    /**
     * Each show overwrites this field, so only the latest dialog stays reachable from here; the
     * timer keeps its own dialog.
     */
    public static MaterialDialog pDialog;


    public static void showProgressDialogBasic(Context context)
    {
        try
        {
            // progress(true, 0) makes the spinner indeterminate, and with both cancel flags off
            // neither back nor an outside tap closes it, so a caller must dismiss pDialog.
            pDialog = new MaterialDialog.Builder(context)
                    .content(R.string.txt_modal_cargando_generico)
                    .progress(true, 0)
                    .typeface("tradegothicltstd_bdcn20.otf", "tradegothicltstd_bdcn20.otf")
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * context must be an Activity, because the timer casts it to run on the UI thread and to
     * finish it.
     */
    public static void showReservationsProgressDialog(final Context context, String message)
    {
        try
        {
            // No cancel flags are set here, so the builder's defaults decide whether the user can
            // close this dialog early.
            pDialog = new MaterialDialog.Builder(context)
                    .content(message)
                    .typeface("tradegothicltstd_bdcn20.otf", "tradegothicltstd_bdcn20.otf")
                    .show();
            final MaterialDialog reservationsDialog = pDialog;

            // Cierra el dialogo y la actividad tras 2 segundos
            Thread timer = new Thread()
            {
                public void run()
                {
                    try
                    {
                        // The wait runs on its own thread so the UI thread is not blocked for the
                        // 2000 ms.
                        sleep(2000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        ((Activity) context).runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    // Runs in finally, so an interrupted sleep still closes the
                                    // dialog and finishes the Activity, only sooner; both calls
                                    // run on the UI thread through runOnUiThread.
                                    reservationsDialog.dismiss();
                                    ((Activity) context).finish();
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            };
            timer.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
