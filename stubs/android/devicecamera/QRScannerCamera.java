/*
 * Stand-in for the device camera behind the staff QR check-in screen. A phone hands the screen
 * preview frames from its camera; here the frame is an image file: a binary PGM ("P5"), the
 * luminance plane that a camera preview gives, read every 100 ms while the camera runs and
 * decoded with the real zxing core. The file is the one given to setFrameFile, else the one named
 * by the system property "tgapp.camera.frame". Like a scanner view, the camera hands over one
 * code per start; the screen starts it again for the next one. A frame is read once: the camera
 * sees a new one when the file or its contents change.
 */
package devicecamera;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

public class QRScannerCamera {

    public interface ResultHandler {
        void handleResult(String text);
    }

    private static volatile File frameFile = System.getProperty("tgapp.camera.frame") == null
            ? null : new File(System.getProperty("tgapp.camera.frame"));

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ResultHandler resultHandler;
    private volatile Thread preview;
    private volatile String lastFrame;

    public QRScannerCamera(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** What is in front of the camera: an image file, or null for nothing. */
    public static void setFrameFile(File file) {
        frameFile = file;
    }

    public synchronized void startCamera() {
        stopCamera();
        preview = new Thread(new Runnable() {
            @Override
            public void run() {
                final Thread self = Thread.currentThread();
                while (preview == self) {
                    File file = frameFile;
                    String frame = file == null ? null : file.getPath() + ":" + file.lastModified() + ":" + file.length();
                    final String text = frame == null || frame.equals(lastFrame) ? null : readFrame(file);
                    if (frame != null) {
                        lastFrame = frame;
                    }
                    if (text != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (preview == self) {
                                    preview = null;
                                    resultHandler.handleResult(text);
                                }
                            }
                        });
                        return;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "camera-preview");
        preview.start();
    }

    public synchronized void stopCamera() {
        Thread running = preview;
        preview = null;
        if (running != null) {
            running.interrupt();
        }
    }

    /** The QR text in the frame, or null when there is no frame or no code in it. */
    static String readFrame(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = in.readAllBytes();
            int[] pos = {0};
            if (!"P5".equals(token(data, pos))) {
                return null;
            }
            int width = Integer.parseInt(token(data, pos));
            int height = Integer.parseInt(token(data, pos));
            token(data, pos);
            int start = pos[0] + 1;
            byte[] luminance = Arrays.copyOfRange(data, start, start + width * height);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private static String token(byte[] data, int[] pos) {
        while (pos[0] < data.length && (Character.isWhitespace(data[pos[0]]) || data[pos[0]] == '#')) {
            if (data[pos[0]] == '#') {
                while (pos[0] < data.length && data[pos[0]] != '\n') {
                    pos[0]++;
                }
            } else {
                pos[0]++;
            }
        }
        int start = pos[0];
        while (pos[0] < data.length && !Character.isWhitespace(data[pos[0]])) {
            pos[0]++;
        }
        return new String(data, start, pos[0] - start);
    }
}
