/*
 * One class plays three roles, chosen by constructor: the shared consent manager holding
 * ConsentInformation, an activity-result callback, and a Play update success listener.
 * consentInformation is set only by the Context constructor or by kind 14. The other kinds leave
 * it null.
 */
package consent;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fennolor.infotech.internetspeedmeter.activities.IntroActivity;
import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The app's consent manager (one instance, kept in instance) with the consent information. The
 * (target, kind) form also serves as a callback: 14 is the manager made by the privacy screen, 27
 * the intro's return from the usage-access settings, 28 the home screen's update check.
 */
public final class ConsentHelper implements ActivityResultCallback<ActivityResult>, OnSuccessListener<AppUpdateInfo> {
    /**
     * Static and assigned by callers, not here, so it stays null until something sets it.
     */
    public static ConsentHelper instance;
    public ConsentInformation consentInformation;
    public Object target;
    public int kind;

    /**
     * The shared-manager form: target stays null and kind stays 0.
     */
    public ConsentHelper(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public ConsentHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        if (kind == 14) {
            this.consentInformation = UserMessagingPlatform.getConsentInformation((Context) target);
        }
    }

    /** Kind 27: usage access allowed goes on to the permission request, otherwise the intro closes. */
    @Override
    public final void onActivityResult(ActivityResult result) {
        IntroActivity activity = (IntroActivity) this.target;
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Anything but MODE_ALLOWED, such as
        // MODE_DEFAULT or MODE_IGNORED, counts as refused, and the intro closes.
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
            IntroActivity.startConnect(activity);
        } else {
            activity.finish();
        }
    }

    /** Kind 28: an available update that may be installed at once starts the update flow. */
    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // Both tests must pass. No update, one in progress, or one allowed only as flexible leaves
        // the app running without a prompt.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            MainActivity.startUpdate((MainActivity) this.target, info, AppUpdateType.IMMEDIATE);
        }
    }
}
