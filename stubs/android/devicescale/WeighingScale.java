/*
 * Stand-in for the smart scale (a Bluetooth device) that the weighing screen connects to when it
 * opens. A real scale reports a weighing once someone steps on it; here the weighing is a small
 * properties file (weight, fat, water, muscle, bone, protein: kg and % as MeasureResult holds
 * them), the one given to setWeighingFile, else the one named by the system property
 * "tgapp.scale.weighing". On connect the scale reads it and hands the weighing to the screen on
 * the main thread; with no file set it reports nothing and the screen waits.
 */
package devicescale;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ebelter.scaleblesdk.model.MeasureResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WeighingScale {

    public interface MeasureListener {
        void onMeasureResult(MeasureResult result);
    }

    private static volatile File weighingFile = System.getProperty("tgapp.scale.weighing") == null
            ? null : new File(System.getProperty("tgapp.scale.weighing"));

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MeasureListener listener;
    private volatile boolean connected;

    public WeighingScale(MeasureListener listener) {
        this.listener = listener;
    }

    /** The weighing that the scale reports next: a properties file, or null for none. */
    public static void setWeighingFile(File file) {
        weighingFile = file;
    }

    public void connect() {
        connected = true;
        File file = weighingFile;
        if (file == null) {
            return;
        }
        Properties weighing = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            weighing.load(in);
        } catch (IOException e) {
            Log.e("WeighingScale", "No weighing in " + file, e);
            return;
        }
        final MeasureResult result = new MeasureResult(value(weighing, "weight"), value(weighing, "fat"),
                value(weighing, "water"), value(weighing, "muscle"), value(weighing, "bone"),
                value(weighing, "protein"));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    listener.onMeasureResult(result);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    private static double value(Properties weighing, String key) {
        return Double.parseDouble(weighing.getProperty(key, "0"));
    }
}
