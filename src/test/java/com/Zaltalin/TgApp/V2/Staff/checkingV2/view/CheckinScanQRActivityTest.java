/*
 * Tests staff check-in by QR code. One test walks the whole way: from the bookings screen, through
 * the camera permission, to the scanner activity, which reads QR frames that the test writes to
 * files for the device camera. The other test calls the scanner's model directly and checks that
 * text which is not a QR token is refused. Before each test, setUp starts AppHost's server and
 * seeds a staff session. The frame file is a static setting, so tearDown clears it.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.CheckinScanQRActivityModelImpl;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.ICheckinScanQRActivityModel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apphost.AppHost;
import devicecamera.QRScannerCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckinScanQRActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Seeds staff token "staff-token-501" with the current-day-only check turned off, which
        // openSpinningBookings then uses to reach the lesson's bookings.
        StaffCheckinHost.seedStaff("staff-token-501", false);
    }

    @After
    public void tearDown() {
        // QRScannerCamera's frame file is static, so a frame left set here would still be read by
        // the next test's scanner.
        QRScannerCamera.setFrameFile(null);
    }

    /** A camera frame showing a QR code with the text. */
    private static File frame(String text) throws Exception {
        // Encodes the text as a 200 by 200 QR code, the size written in the PGM header below.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        ByteArrayOutputStream pgm = new ByteArrayOutputStream();
        // Binary greyscale PGM header ("P5"), followed by width, height and the maximum grey value
        // of 255. One byte per pixel follows, row by row.
        pgm.write("P5\n200 200\n255\n".getBytes());
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // A set module in the BitMatrix is written as black (0), and an unset one as white
                // (255).
                pgm.write(code.get(x, y) ? 0 : 255);
            }
        }
        File file = File.createTempFile("frame", ".pgm");
        // The frame file is removed when the JVM exits, so frames from repeated runs do not pile
        // up in the temp folder.
        file.deleteOnExit();
        Files.write(file.toPath(), pgm.toByteArray());
        return file;
    }

    private static boolean shows(Activity activity, String text) {
        // Checks whether the text is among the texts AppHost collects under the activity's decor
        // view.
        return AppHost.texts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void scanButtonAsksForTheCameraThenTheCameraReadsMembersQr() throws Exception {
        BookingSelectionActivityV2 bookings = Robolectric.buildActivity(BookingSelectionActivityV2.class,
                StaffCheckinHost.openSpinningBookings()).setup().get();
        // The camera permission has not been granted yet, so this click leads to a permission
        // request. The test answers that request itself on the next line with a denial under
        // request code 1.
        bookings.findViewById(R.id.actionButton_ScanReaderQR).performClick();
        bookings.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(bookings.getString(R.string.txt_staff_no_camera_permission), ShadowToast.getTextOfLatestToast());

        // Grants CAMERA on the shadow application; runFor(50) then lets pending work settle before
        // the second click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.runFor(50);
        bookings.findViewById(R.id.actionButton_ScanReaderQR).performClick();
        // The intent the bookings screen started is kept so the scanner is built with the same
        // extras.
        Intent scan = shadowOf(bookings).getNextStartedActivity();
        assertEquals(CheckinScanQRActivity.class.getName(), scan.getComponent().getClassName());

        // Ana is booked: her QR validates her booking, and the bookings screen is told to reload.
        QRScannerCamera.setFrameFile(frame("{\"token\":\"qr-2001\"}"));
        CheckinScanQRActivity scanner = Robolectric.buildActivity(CheckinScanQRActivity.class, scan).setup().get();
        // Polls for up to 5000 ms, because decoding the frame and the server's answer do not
        // arrive synchronously.
        assertTrue(AppHost.runUntil(() -> shows(scanner, scanner.getString(R.string.txt_qr_success)), 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // The camera runs again; Ángela has no booking in this lesson: the server's message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        QRScannerCamera.setFrameFile(frame("{\"token\":\"qr-2003\"}"));
        // The exact Spanish text here is the message the host server returns for a member with no
        // booking in this lesson.
        assertTrue(AppHost.runUntil(() -> shows(scanner, "El socio no tiene reserva en esta clase"), 5000));
    }

    @Test
    public void textThatIsNotAQrTokenIsRefusedWithoutRequest() {
        final List<String> errors = new ArrayList<>();
        // The success callback fails the test, so any of the three inputs being accepted shows up
        // as a failure.
        ICheckinScanQRActivityModel model = new CheckinScanQRActivityModelImpl(new ICheckinScanQRActivityModel.onBookingCallback() {
            @Override
            public void onBookingSuccess(String message) {
                fail(message);
            }

            @Override
            public void onBookingError(String message) {
                errors.add(message);
            }
        });
        // The three inputs are plain text, JSON without a token field, and a token that is an
        // empty string.
        for (String qr : new String[]{"hola", "{\"id\":3}", "{\"token\":\"\"}"}) {
            model.validateBooking(qr, 100);
        }
        // Answered at once, before any response could arrive.
        String error = RuntimeEnvironment.getApplication().getString(R.string.txt_qr_error);
        // No looper idling or runUntil happens before this assertion, so only errors given
        // synchronously inside validateBooking are counted.
        assertEquals(Arrays.asList(error, error, error), errors);
    }
}
