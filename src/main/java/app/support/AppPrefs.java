/*
 * Keeps the published preview channel records and the device identifiers in one private
 * SharedPreferences file. setup must run before any other call, since every read and write goes
 * through prefs, which is null until then. The nested DeviceInfo reaches the same file through the
 * shared instance.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import items.ChannelRecord;

/**
 * The app's stored settings (one instance, set up in App.onCreate).
 */
public final class AppPrefs {
    /**
     * The only holder of prefs; DeviceInfo reads through it.
     */
    public static final AppPrefs instance = new AppPrefs();

    /** Cached device identifiers. */
    public static final DeviceInfo deviceInfo = new DeviceInfo();

    private SharedPreferences prefs;

    private AppPrefs() {
    }

    public void setup(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The published preview channels, or null when none are stored.
     */
    public ArrayList<ChannelRecord> getChannelRecords() {
        // The list is stored as one JSON array string. A missing key gives Gson null, and the
        // TypeToken keeps ChannelRecord as the element type.
        return new Gson().fromJson(prefs.getString("channel_records", null), new TypeToken<ArrayList<ChannelRecord>>() { }.getType());
    }

    public void saveChannelRecords(ArrayList<ChannelRecord> records) {
        // Replaces the whole stored list; apply writes it in the background.
        prefs.edit().putString("channel_records", new Gson().toJson(records)).apply();
    }

    public void clearChannels() {
        // After this, getChannelRecords returns null.
        prefs.edit().remove("channel_records").apply();
    }

    public static final class DeviceInfo {
        /** The placeholder stored until a real MAC address is found. */
        private static final String DEFAULT_MAC = "01:23:45:67:89:ab";

        public String getMacAddress() {
            // The placeholder comes back until setMacAddress stores a value.
            return instance.prefs.getString("device_mac", DEFAULT_MAC);
        }

        public void setMacAddress(String mac) {
            instance.prefs.edit().putString("device_mac", mac).apply();
        }

        public String getSerialNumber() {
            // Null until setSerialNumber stores a value.
            return instance.prefs.getString("device_serial", null);
        }

        public void setSerialNumber(String serial) {
            instance.prefs.edit().putString("device_serial", serial).apply();
        }
    }
}
