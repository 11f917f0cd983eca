/*
 * Hides the soft keyboard whenever the user touches something other than an editable text field.
 * It does this by recursively attaching touch listeners through a view tree, and it also offers
 * helpers to show or hide the keyboard through InputMethodManager.
 */
package io.calranex.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    @SuppressLint("ClickableViewAccessibility")
    public static void setupKeyBoard(final View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText) || !view.isFocusable()) {
            view.setOnTouchListener((v, event) -> {
                KeyboardUtils.hideSoftKeyboard(view);
                view.clearFocus();
                // Returning false lets the touch continue to normal handling, so buttons and other
                // clickable views still respond.
                return false;
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupKeyBoard(innerView);
            }
        }
    }

    public static void setupKeyBoard(Activity activity) {
        // Starting from the decor view's root covers every view in the window.
        setupKeyBoard(activity.getWindow().getDecorView().getRootView());
    }

    /**
     * @param view  a view have focus
     */
    public static void showSoftKeyboard(View view) {
        if (view != null) {
            Context context = view.getContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_IMPLICIT is only a request, and the view should already hold focus for it
                // to take effect.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }

    }

    public static void hideSoftKeyboard(Activity activity) {
        hideSoftKeyboard(activity.getWindow().getDecorView().getRootView());
    }

    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            Context context = view.getContext();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // Hiding goes by window token, so any view attached to the window works. This is
                // why the Activity overload can pass the root view.
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
