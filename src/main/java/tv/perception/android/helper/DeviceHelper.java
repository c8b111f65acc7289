/*
 * Static helpers that answer questions about the device. They build a user-agent string, read a
 * TR-069 parameter through a content provider, and check whether TV channel providers and the
 * leanback feature are present. Other helpers test for a class by name, read system features, and
 * read a system property through the getprop command.
 */
package tv.perception.android.helper;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Keep;

import app.channels.ChannelProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceHelper {
    public static String getUserAgent() {
        // Combines a fixed app and version prefix with the build manufacturer and model.
        return "Perception/v10.4.17/Android:" + Build.MANUFACTURER + "/" + Build.MODEL;
    }

    /**
     * Returns the value of the first matching row, or null when the query gives no cursor or no
     * rows; the finally block closes the cursor even on the early return.
     */
    public static String getTr069Param(Context context, String param) {
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.arris.chmframework.diagcontentprovider/tr069"),
                new String[]{"paramvalue"},
                "paramname=?",
                new String[]{param},
                null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex("paramvalue"));
                }
            } finally {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Returns whether the device is a leanback device with both channel provider URIs available.
     */
    public static boolean isChannelsSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && hasLeanback(context)
                && isProviderAvailable(context, ChannelProvider.CHANNELS_URI)
                && isProviderAvailable(context, ChannelProvider.PROGRAMS_URI);
    }

    /**
     * Acquiring and at once releasing a client only probes whether some provider serves the URI;
     * no data is read.
     */
    public static boolean isProviderAvailable(Context context, Uri uri) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
        if (client != null) {
            client.release();
            return true;
        }

        return false;
    }

    /**
     * Detects the player by loading its class by name; ClassNotFoundException leaves the reference
     * null, so the result is false.
     */
    public static boolean isDvbPlayerAvailable() {
        Class amlDvbPlayer = null;
        try {
            amlDvbPlayer = Class.forName("tv.perception.android.library.player.amiko.dvb.DvbPlayer");
        } catch (ClassNotFoundException e) {
        }
        return amlDvbPlayer != null;
    }

    public static boolean isFireTv(Context context) {
        return context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
    }

    public static boolean isArrisDevice() {
        return false;
    }

    @Keep
    public static String getSystemProperty(String propName) {
        String line = null;
        BufferedReader input = null;
        try {
            // Only the first line of the command's output is read, so the result is null when the
            // command prints nothing or an IOException occurs.
            java.lang.Process p = Runtime.getRuntime().exec(String.format("getprop %s", propName));
            input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            line = input.readLine();

            p.destroy();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return line;
    }

    /**
     * Returns whether the device is connected to its screen over HDMI (it declares HDMI-CEC).
     */
    public static boolean isHdmiDevice(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_HDMI_CEC);
    }

    /**
     * Used by isChannelsSupported together with the API-level and provider checks.
     */
    public static boolean hasLeanback(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }
}
