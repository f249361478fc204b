/*
 * Any kind but 0 finishes the target activity. Kind 0 opens the privacy-options form and ignores
 * any form error, since the completion lambda is empty.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.google.android.ump.UserMessagingPlatform;

/**
 * Kind 0: PrivacyActivity's privacy-options button opens the consent privacy-options form.
 * Kinds 3 (ActivityDeviceInfo) and 4 (ActivityWifi): the back button finishes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // The target must be an Activity in both branches, or the cast throws.
            UserMessagingPlatform.showPrivacyOptionsForm((Activity) target, formError -> {
            });
        } else {
            ((Activity) target).finish();
        }
    }
}
