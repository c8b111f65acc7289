package app.support;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    private static InputMethodManager inputMethods(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Returns whether the keyboard is taking text input.
     */
    public static boolean isKeyboardAccepting(Context context) {
        return inputMethods(context).isAcceptingText();
    }

    public static void toggleKeyboard(Context context) {
        inputMethods(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Hides the keyboard from the view's window; with no view, from the activity's window.
     */
    public static void hideKeyboard(Activity activity, View view) {
        View target = view != null ? view : activity.getWindow().getDecorView();
        inputMethods(activity).hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
