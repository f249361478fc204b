/*
 * Forwards every click of the intro screen's start button to IntroActivity.checkUsageAccess; the
 * listener holds only that activity.
 */
package listeners;

import android.view.View;

import com.fennolor.infotech.internetspeedmeter.ui.activities.IntroActivity;

/**
 * Start button of the intro screen: goes on to the usage-access check.
 */
public final class StartClickListener implements View.OnClickListener {
    public final IntroActivity activity;

    public StartClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.checkUsageAccess();
    }
}
