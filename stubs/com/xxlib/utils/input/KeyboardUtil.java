// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils.input;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /** Shows the soft keyboard when it is hidden, hides it when it is shown. */
    public static void toggleSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
