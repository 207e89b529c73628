/*
 * The app's start under Robolectric (the host's part): seeds the session given by -Dsession
 * (a JSON file, see example/member.json), starts the stand-in server, launches the manifest's
 * launcher activity (or -Dactivity=<class>), lets the looper run and prints the screens shown,
 * following each screen that the app opens next. See the README for the command.
 */
package apphost;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.print(show(System.getProperty("session", ""), System.getProperty("activity", "")));
    }

    /** What the app shows from its start: each screen's texts, one screen after another. */
    public static String show(String session, String activityName) throws Exception {
        if (!session.isEmpty()) {
            AppHost.seedSession(session);
        }
        AppHost.startServer();

        StringBuilder out = new StringBuilder();
        Intent intent;
        if (activityName.isEmpty()) {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName);
        }
        for (int screen = 0; intent != null && screen < 3; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            AppHost.runFor(3000);
            out.append(AppHost.describe(activity)).append('\n');
            intent = shadowOf(activity).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                out.append("  (opens outside the app) ").append(intent).append('\n');
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        return out.toString();
    }
}
