/*
 * Shows short toasts through the application context, from plain text or from a string resource.
 */
package com.solmelio.gansu.common.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String message) {
        Toast.makeText(AppContextProvider.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        // Turns the resource into its text first, then shows it like any plain message.
        show(AppContextProvider.getContext().getString(resId));
    }

    public static void showToast(String message) {
        show(message);
    }
}
