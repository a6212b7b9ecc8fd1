package com.solmelio.gansu.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for one screen: asks for those not yet granted and reports the answer;
 * when the user has refused for good, offers the app's settings page.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 0x51;

    private PermissionUtils() {
    }

    /**
     * Asks for {@code permissions}; {@code label} names them in the settings question.
     * {@code context} is the screen asking.
     */
    public static void requestPermissions(Context context, String label, PermissionCallback callback,
                                          String... permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are asked for; when none is missing the callback
            // runs at once, before this method returns, and no fragment is added.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.permissionGranted();
            return;
        }
        // context must be a FragmentActivity, as the cast below requires.
        RequestFragment fragment = new RequestFragment();
        fragment.label = label;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitNow();
        // commitNow attaches the fragment first; requesting from a fragment not yet attached would
        // throw.
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Receives the permission answer for the screen.
     */
    public static class RequestFragment extends Fragment {
        private String label;
        private PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // The fragment leaves as soon as the answer arrives; state loss is allowed because the
            // answer can come after the screen saved its state.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> denied = new ArrayList<>();
            boolean neverAsk = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                    // No rationale after a refusal means the user chose not to be asked again; one
                    // such permission is enough to offer the settings. Camera granted and storage
                    // refused for good leads to the dialog.
                    neverAsk |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            // An empty result, as when the request is interrupted, counts as a plain refusal:
            // permissionDenied(false).
            if (grantResults.length > 0 && denied.isEmpty()) {
                callback.permissionGranted();
            } else if (neverAsk) {
                askForSettings(requireActivity());
            } else {
                callback.permissionDenied(false);
            }
        }

        private void askForSettings(FragmentActivity activity) {
            // Not cancelable, so exactly one of the two buttons answers the callback.
            new AlertDialog.Builder(activity)
                    .setMessage("需要" + label + "权限才能使用，请到设置中开启")
                    .setCancelable(false)
                    .setPositiveButton("去设置", (dialog, which) -> {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                        // Reports going to the settings, not a grant; the caller has to check
                        // again on return.
                        callback.permissionSettting();
                    })
                    .setNegativeButton("取消", (dialog, which) -> callback.permissionDenied(true))
                    .show();
        }
    }

    /**
     * The answer to a permission request.
     */
    public interface PermissionCallback {

        /**
         * @param neverAsk the user refused for good and would not go to the settings
         */
        void permissionDenied(boolean neverAsk);

        void permissionGranted();

        /**
         * The user went to the settings page to grant the permissions there.
         */
        void permissionSettting();
    }
}
