/*
 * Sends one untyped host object through several callback roles: dispatching menu items to a list
 * of menu callbacks, logging profile-install results, checking permissions and updating a
 * PermissionActivity (possibly with an explanatory dialog), forwarding menu-mode changes, and
 * providing a non-null instance. The caller picks the role by the interface it calls through, and
 * must have built the instance with a host of the matching type. AlertButtonListener keeps one of
 * these and reads its host back as a PermissionActivity, so the dialog's buttons act on the
 * activity that the check updated.
 */
package app.profile;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.PermissionActivity;

import app.speedtest.ui.AlertButtonListener;

import compat.ForegroundServiceStarter;

import diagnostics.DiagnosticsCallback;

import dialogs.AlertBuilder;

import inject.InstanceProvider;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import menus.MenuCallback;
import menus.MenuModel;

import menuview.MenuItemClickListener;

import model.AppPermissions;

import provided.ProvidedValue;

import result.ResultCallback;

import widgets.AlertParams;
import widgets.MenuModeCallback;

/**
 * Implements several callback interfaces and keeps one untyped host. Each method casts host to the
 * type it expects, such as MenuModeCallback, ProfileInstallReceiver, PermissionActivity or
 * InstanceProvider. Calling a method whose cast doesn't match the host throws ClassCastException.
 */
public final class ProfileInstallCallback implements ResultCallback, InstanceProvider, MenuCallback, MenuItemClickListener, DiagnosticsCallback {
    /**
     * Set by the constructor. The no-arg constructor leaves it null, and only onMenuItemSelected
     * and onMenuModeChange check for null before using it.
     */
    public Object host;

    public ProfileInstallCallback(Object host) {
        this.host = host;
    }

    public ProfileInstallCallback() {
    }

    /**
     * The host must itself be a ProfileInstallCallback whose own host is a CopyOnWriteArrayList of
     * MenuCallback. Callbacks are asked in list order, and the first one that returns true ends
     * the search. False means the host was null or no callback handled the item. Iterating over
     * the list's snapshot lets callbacks be added or removed during dispatch without a
     * ConcurrentModificationException.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        MenuItemClickListener listener = (MenuItemClickListener) host;
        if (listener != null) {
            Iterator iterator = ((CopyOnWriteArrayList) ((ProfileInstallCallback) listener).host).iterator();
            while (iterator.hasNext()) {
                if (((MenuCallback) iterator.next()).onMenuItemSelected(menu, item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps the installer's result code to its constant name for the log, then hands the code to
     * the host ProfileInstallReceiver.
     */
    @Override
    public final void onResultReceived(int resultCode, Serializable error) {
        String name;
        switch (resultCode) {
            case 1:
                name = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                name = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                name = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                name = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                name = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                name = "RESULT_PARSE_EXCEPTION";
                break;
            // Code 9 shares the default branch, so it and any unknown code log an empty name.
            // Cases 10 and 11 still match even though they follow default.
            case 9:
            default:
                name = "";
                break;
            case 10:
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        // Only codes 6, 7 and 8 carry a failure, so for them the error is cast to Throwable and
        // logged with Log.e. For example, code 7 logs RESULT_IO_EXCEPTION with its stack trace. A
        // non-Throwable error with one of these codes throws ClassCastException.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", name, (Throwable) error);
        } else {
            Log.d("ProfileInstaller", name);
        }

        ((ProfileInstallReceiver) host).setResultCode(resultCode);
    }

    /**
     * Decides by calling checkSelfPermission for every entry of AppPermissions.required, so the
     * outcome is all-or-nothing: one denied permission takes the denied branch. With an empty
     * list, allGranted stays true.
     */
    @Override
    public final void onResult(Object results) {
        Map<String, Boolean> permissionMap = (Map) results;
        String[] permissions = AppPermissions.required;
        int length = permissions.length;
        boolean allGranted = true;
        int i = 0;

        while (true) {
            Activity activity = (PermissionActivity) host;
            if (i >= length) {
                // On success the storage row is marked done and made unclickable, and the finish
                // button is enabled only if usage access is also present.
                if (allGranted) {
                    ((PermissionActivity) activity).storageIcon.setVisibility(View.VISIBLE);
                    ((PermissionActivity) activity).storageLayout.setClickable(false);

                    if (!((PermissionActivity) activity).hasUsageAccess()) {
                        ((PermissionActivity) activity).finishButton.setEnabled(false);
                        ((PermissionActivity) activity).finishButton.setClickable(false);
                    } else {
                        ((PermissionActivity) activity).finishButton.setEnabled(true);
                        ((PermissionActivity) activity).finishButton.setClickable(true);
                    }

                    Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    ((PermissionActivity) activity).finishButton.setEnabled(false);
                    ((PermissionActivity) activity).finishButton.setClickable(false);
                    ((PermissionActivity) activity).storageLayout.setClickable(true);

                    Toast.makeText(activity, "Permission not granted", Toast.LENGTH_SHORT).show();

                    // The dialog cannot be cancelled, so the user must press OK, which requests
                    // the permissions again (AlertButtonListener mode 0), or Setting, which opens
                    // this app's details page (mode 1).
                    AlertBuilder builder = new AlertBuilder(activity);
                    AlertParams alertDialog = (AlertParams) builder.params;
                    alertDialog.title = "Allow permission";
                    alertDialog.message = "Using this " + activity.getString(R.string.app_name) + " app need storage permission is necessary.\nPlease allow this permission.";
                    alertDialog.cancelable = false;
                    builder.setPositiveButton("OK", new AlertButtonListener(this, 0));
                    AlertButtonListener settingsListener = new AlertButtonListener(this, 1);
                    alertDialog.secondButtonText = "Setting";
                    alertDialog.secondButtonListener = settingsListener;

                    builder.show();
                }
                return;
            }

            String permission = permissions[i];
            // Any other result marks the set as not granted.
            if (ForegroundServiceStarter.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
            i++;
        }
    }

    /**
     * Forwards the mode change to the host when one is set; with a null host this does nothing.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
        MenuModeCallback listener = (MenuModeCallback) host;
        if (listener != null) {
            listener.onMenuModeChange(menu);
        }
    }

    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Delegates to the host provider and throws NullPointerException on a null result instead of
     * returning it.
     */
    @Override
    public final Object provide() {
        ProvidedValue callback = (ProvidedValue) ((InstanceProvider) host).provide();
        if (callback != null) {
            return callback;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
