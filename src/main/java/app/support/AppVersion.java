package app.support;

import android.net.Uri;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import tv.perception.android.App;

/**
 * Small helpers: uri parsing, optional (reflective) calls and raw resources.
 */
public final class AppVersion {

    private AppVersion() {
    }

    /**
     * Returns null for a null or empty text.
     */
    public static Uri parseUri(String text) {
        return (text == null || text.isEmpty()) ? null : Uri.parse(text);
    }

    /**
     * Calls a static method of a class that may be absent from the build. Each pair gives a
     * parameter type and its value. Returns the method's result, or null when the class or
     * method is missing or the call throws.
     */
    @SafeVarargs
    public static Object invokeStaticMethod(String className, String methodName, Pair<Class, Object>... args) {
        Class[] types = new Class[args.length];
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i].first;
            values[i] = args[i].second;
        }
        try {
            Method method = Class.forName(className).getMethod(methodName, types);
            return method.invoke(null, values);
        } catch (Exception e) {
            Logger.log("[APP] invokeStaticMethod(): " + className + "." + methodName + " failed: " + e);
            return null;
        }
    }

    /**
     * Reads a raw resource as UTF-8 text; null when it cannot be read.
     */
    public static String readRawResource(int resId) {
        try (InputStream in = App.getContext().getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }
}
