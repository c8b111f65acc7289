/*
 * Exposes device, network and session details to page script through methods marked with
 * JavascriptInterface, so the page can call them by name on the bridge object. Identity values
 * (MAC address, serial number) are cached in AppPrefs.deviceInfo and looked up by device type
 * through DeviceHelper only when the cache holds nothing usable. Where several device checks
 * appear, the DVB player check comes first and wins. Network state and the page-ready signal go to
 * the WaterlooCallbacks passed to the constructor.
 */
package tv.perception.android.waterloo.interfaces;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tulix.viewsatandroidtv.R;

import session.SessionCleaner;

import app.support.AppPrefs;
import app.support.AppVersion;
import app.support.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;

import ui.WaterlooCallbacks;

import app.content.ContentService;
import session.WaterlooAuth;

import tv.perception.android.App;
import tv.perception.android.helper.DeviceHelper;

public class WaterlooInfo {

    /**
     * Answers network-state queries and receives the ready signal; set once in the constructor.
     */
    private final WaterlooCallbacks view;

    public WaterlooInfo(@NonNull WaterlooCallbacks webInterface) {
        view = webInterface;
    }

    @JavascriptInterface
    @NonNull
    public String getDeviceBuildVersion() {
        // Joins release, API level and display build with slashes, e.g. release 11 and SDK 30 give
        // 11/api30/ followed by Build.DISPLAY, with a suffix added when DeviceHelper.isFireTv is
        // true.
        String tail = "";
        if (DeviceHelper.isFireTv(App.getContext())) {
            tail = "/FireTV";
        }
        String version = Build.VERSION.RELEASE + "/api" + Build.VERSION.SDK_INT + "/" + Build.DISPLAY + tail;
        Logger.log("[WATERLOO][INFO] getDeviceBuildVersion=" + version);
        return version;
    }

    @JavascriptInterface
    public String getDeviceIp() {
        // Walks interfaces and their addresses in enumeration order and returns the first IPv4
        // address that is not loopback, so with several active interfaces the one listed first
        // wins. Returns null when none matches or the lookup throws.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        String ip = inetAddress.getHostAddress();
                        Logger.log("[WATERLOO][INFO] device ip=" + ip);
                        return ip;
                    }

                }
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        return null;
    }

    @JavascriptInterface
    @Nullable
    public String getDeviceMacAddress() {
        String macAddress = AppPrefs.deviceInfo.getMacAddress();
        // A lookup runs only when the stored value is the placeholder 01:23:45:67:89:ab; any other
        // cached value is returned as is.
        if ("01:23:45:67:89:ab".equals(macAddress)) {
            if (DeviceHelper.isDvbPlayerAvailable()) {
                // The DVB player path calls a helper by class and method name through
                // AppVersion.invokeStaticMethod and casts the result to String.
                macAddress = (String) AppVersion.invokeStaticMethod("tv.perception.android.library.player.amiko.dvb.AmikoHelper", "getMac");
                Logger.log("[WATERLOO][INFO] getDeviceMacAddress=" + macAddress);
            } else if (DeviceHelper.isArrisDevice()) {
                // Read from a system property.
                macAddress = DeviceHelper.getSystemProperty("ro.boot.mac");
            } else {
                try {
                    List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface nif : all) {
                        // Only the wlan0 interface is considered. If it is absent, macAddress stays
                        // the placeholder.
                        if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null) {
                            macAddress = "01:23:45:67:89:ab"; // return empty mac
                            break;
                        }

                        // Each byte becomes two lowercase hex digits, separated by colons; %x on a
                        // byte uses its unsigned value, so bytes 0x0A and 0xAB give 0a:ab.
                        StringBuilder res = new StringBuilder();
                        for (int i = 0; i < macBytes.length; i++) {
                            res.append(String.format("%02x%s", macBytes[i], (i < macBytes.length - 1) ? ":" : ""));
                        }

                        macAddress = res.toString();
                        break;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
            // The result of the branch, placeholder included, is written back; a real address then
            // skips the lookup on later calls, while the placeholder keeps it running.
            AppPrefs.deviceInfo.setMacAddress(macAddress);
        }
        Logger.log("[WATERLOO][INFO] getDeviceMacAddress=" + macAddress);
        // The placeholder, compared without case, reaches the page as null.
        return "01:23:45:67:89:ab".equalsIgnoreCase(macAddress) ? null : macAddress;
    }

    @JavascriptInterface
    @Nullable
    public String getDeviceManufacturer() {
        // Fixed values per device type; the DVB player check wins when both checks would match.
        String result = "Google";
        if (DeviceHelper.isDvbPlayerAvailable()) {
            result = "Amiko";
        } else if (DeviceHelper.isArrisDevice()) {
            result = "ARRIS";
        }
        Logger.log("[WATERLOO][INFO] getDeviceManufacturer=" + result);
        return result;
    }

    @JavascriptInterface
    @Nullable
    public String getDeviceModel() {
        // Same branch order and precedence as getDeviceManufacturer.
        String result = "AndroidTV";
        if (DeviceHelper.isDvbPlayerAvailable()) {
            result = "A6 Combo";
        } else if (DeviceHelper.isArrisDevice()) {
            result = "VIP7300";
        }
        Logger.log("[WATERLOO][INFO] getDeviceModel=" + result);
        return result;
    }

    @JavascriptInterface
    @Nullable
    public String getDeviceName() {
        ContentResolver cr = App.getContext().getContentResolver();
        String deviceName = Settings.Global.getString(cr, Settings.Global.DEVICE_NAME);
        Logger.log("[WATERLOO][INFO] getDeviceName=" + deviceName);
        // The raw setting is logged, but an empty or missing device name falls back to
        // Build.MODEL.
        return TextUtils.isEmpty(deviceName) ? Build.MODEL : deviceName;
    }

    @JavascriptInterface
    @Nullable
    public String getDeviceResolution() {
        // Zero means no height yet; on the DVB player path, the second value of the returned Pair
        // supplies it.
        int displayHeight = 0;
        if (DeviceHelper.isDvbPlayerAvailable()) {
            //noinspection unchecked
            Pair<Integer, Integer> res = (Pair<Integer, Integer>) AppVersion.invokeStaticMethod("tv.perception.android.library.player.amiko.dvb.AmikoHelper", "getDisplayResolution");
            if (res != null) {
                displayHeight = res.second;
            }
        }

        // Falls back to the real size of the default display, system decorations included,
        // whenever the first source gave no height.
        if (displayHeight == 0) {
            WindowManager windowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getRealMetrics(outMetrics);
            displayHeight = outMetrics.heightPixels;
        }
        // There are only two buckets: 1080 and above map to 1080p, and anything lower maps to
        // 720p. So 2160 still gives 1080p, while 900 or 1079 give 720p.
        int height = (displayHeight >= 1080) ? 1080 : 720;
        String resolution = height + "p";
        Logger.log("[WATERLOO][INFO] getDeviceResolution metrics: " + height + " returning: " + resolution);
        return resolution;
    }

    @JavascriptInterface
    @Nullable
    public String getDeviceSerialNumber() {
        String serialNumber;
        serialNumber = AppPrefs.deviceInfo.getSerialNumber();
        // A fresh lookup happens only while nothing is cached; allowToSave keeps failed or skipped
        // lookups out of the cache, so they are tried again on the next call.
        if (TextUtils.isEmpty(serialNumber)) {
            boolean allowToSave = true;
            if (DeviceHelper.isDvbPlayerAvailable()) {
                serialNumber = (String) AppVersion.invokeStaticMethod("tv.perception.android.library.player.amiko.dvb.AmikoHelper", "getStbId");
            } else if (DeviceHelper.isArrisDevice()) {
                // Read as a TR-069 parameter; N/A is swapped for a fixed fallback that is returned
                // to the page but not cached.
                serialNumber = DeviceHelper.getTr069Param(App.getContext(), "Device.DeviceInfo.SerialNumber");
                // A failed read yields N/A, which is not cached.
                if ("N/A".equalsIgnoreCase(serialNumber)) {
                    allowToSave = false;
                    serialNumber = "arris_empty_serial";
                }
            } else {
                // Other devices get no lookup, so the empty or null cached value is returned
                // unchanged.
                allowToSave = false;
            }

            if (allowToSave) {
                AppPrefs.deviceInfo.setSerialNumber(serialNumber);
            }
        }
        Logger.log("[WATERLOO][INFO] getDeviceSerialNumber=" + serialNumber);
        // A serial of unknown, compared without case, reaches the page as null.
        return "unknown".equalsIgnoreCase(serialNumber) ? null : serialNumber;
    }

    @JavascriptInterface
    @NonNull
    public String getDeviceTimezone() {
        TimeZone timeZone = TimeZone.getDefault();
        Logger.log("[WATERLOO][INFO] getDeviceTimezone=" + timeZone.getID());
        return timeZone.getID();
    }

    @JavascriptInterface
    @Nullable
    public String getGPL() {
        // Returns the text of the raw licences resource through AppVersion.
        return AppVersion.readRawResource(R.raw.licences);
    }

    @JavascriptInterface
    public boolean isNetworkConnected() {
        // The answer comes from the callbacks object, not from a check made here.
        boolean isOnline = view.isNetworkConnected();
        Logger.log("[WATERLOO][INFO] isNetworkConnected=" + isOnline);
        return isOnline;
    }

    @JavascriptInterface
    public void setAuthenticationData(final String client, final String userToken, final String asId, final String asTicket, final String claims) {
        Logger.log("[WATERLOO] setAuthenticationData");
        // Storage happens only when DeviceHelper.isChannelsSupported is true; otherwise the call
        // is logged and dropped. The callback handed to WaterlooAuth.store resets ContentService
        // and then clears the session, and store decides when it runs.
        if (DeviceHelper.isChannelsSupported(App.getContext())) {
            WaterlooAuth.store(client, userToken, asId, asTicket, claims, () -> {
                ContentService.reset();
                SessionCleaner.clear();
            });
        }
    }

    @JavascriptInterface
    public void setWaterlooLoaded(boolean isWebResponding) {
        Logger.log("[WATERLOO][INFO] setWaterlooLoaded=" + isWebResponding);
        // A false value is only logged; onWaterlooReady runs solely on true.
        if (isWebResponding) {
            view.onWaterlooReady();
        }
    }
}
