/*
 * Wraps the InputMethodManager for showing and hiding the keyboard, decides whether keyboard
 * height measuring applies, and keeps the last measured heights in private shared preferences, one
 * entry per orientation. A height reads as 0 until one has been saved for that orientation.
 */
package com.valratra.im.uikit.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers, and the keyboard height measured per orientation.
 */
public class InputUtil {
    private static final String SP_NAME = "rc_kit_input";
    /**
     * The orientation number is appended, so orientation 1 uses the key "keyboard_height_1".
     */
    private static final String KEY_HEIGHT = "keyboard_height_";

    private InputUtil() {
    }

    /**
     * Shows or hides the soft keyboard for the edit text; showing also focuses it.
     *
     * @param immediate hide without waiting for the focus to go
     */
    public static void forceSetSoftInputKeyBoard(EditText editText, boolean isOpen, boolean immediate) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (isOpen) {
            // Focus first, so showSoftInput targets the view that is about to take input.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        } else {
            // When immediate, focus stays on the edit text; otherwise it is cleared before hiding.
            if (!immediate) {
                editText.clearFocus();
            }
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The keyboard height is measured only in a full-window activity; in multi-window the window
     * is resized instead.
     */
    public static boolean useKeyboardHeightProvider(Context context) {
        // Any non-activity context, such as the application context, gives false.
        return context instanceof Activity && !((Activity) context).isInMultiWindowMode();
    }

    public static int getSaveKeyBoardHeight(Context context, int orientation) {
        return getSp(context).getInt(KEY_HEIGHT + orientation, 0);
    }

    public static void saveKeyboardHeight(Context context, int orientation, int height) {
        // apply() writes to disk asynchronously, but the new value is visible to the next read at
        // once.
        getSp(context).edit().putInt(KEY_HEIGHT + orientation, height).apply();
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
