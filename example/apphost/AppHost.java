/*
 * Does the host's part for the app under Robolectric: seeds a signed-in session into the
 * preferences, starts the stand-in server, runs the main looper while the app's requests are
 * answered, and reads back what a screen shows. StartApp and the tests use it.
 */
package apphost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.android.volley.RequestQueue;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {

    /**
     * Writes a session file: each key names a SharedPreferences file and holds its values, stored
     * as the JSON type says (string, int, long, float, boolean).
     */
    public static void seedSession(String jsonFile) throws Exception {
        seedSession(new JSONObject(new String(Files.readAllBytes(Paths.get(jsonFile)), StandardCharsets.UTF_8)));
    }

    public static void seedSession(JSONObject session) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Iterator<String> files = session.keys(); files.hasNext(); ) {
            String file = files.next();
            JSONObject values = session.getJSONObject(file);
            SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = values.get(key);
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Number) {
                    editor.putFloat(key, ((Number) value).floatValue());
                } else {
                    editor.putString(key, String.valueOf(value));
                }
            }
            editor.commit();
        }
    }

    /** The request queue of the last test that started the server, and its requests on the network. */
    private static RequestQueue lastQueue;
    private static final AtomicInteger sent = new AtomicInteger();

    /**
     * Resets the stand-in server once the last test's requests are over: they are cancelled, and
     * those already sent are waited for, so that none reaches this test or the reset state.
     */
    public static StubServer startServer() throws Exception {
        if (lastQueue != null) {
            lastQueue.cancelAll(request -> true);
            runUntil(() -> sent.get() == 0, 10000);
        }
        lastQueue = ClassApplication.getInstance().getRequestQueue();
        lastQueue.addRequestEventListener((request, event) -> sent.addAndGet(
                event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_STARTED ? 1
                        : event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED ? -1 : 0));
        return StubServer.start();
    }

    /** Runs the main looper until the condition holds; false after the timeout. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Runs the main looper for a while, so that pending requests are answered. */
    public static void runFor(long millis) {
        runUntil(() -> false, millis);
    }

    /** Shows the fragment in an app-themed activity, as a screen that hosts a section does. */
    public static AppCompatActivity showFragment(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** What the activity shows: its texts, then a dialog and a toast on top of it. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getSimpleName() + "]\n");
        for (String text : texts(activity.getWindow().getDecorView())) {
            out.append("  ").append(text).append('\n');
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  (dialog)\n");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                out.append("    ").append(text).append('\n');
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("  (toast) ").append(toast).append('\n');
        }
        return out.toString();
    }
}
