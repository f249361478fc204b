/*
 * Registered on the home screen's back dispatcher, it replaces finishing with a dialog pinned to
 * the bottom. The dialog is built from custom_dialog_layout, a native ad load is started for its
 * banner slot, and its two buttons go to MainDialogClickListener modes 0 and 1.
 */
package app.speedtest.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * Back on the home screen: a dialog at the bottom asks before leaving, offers to rate the app and
 * shows a native ad.
 */
public final class ExitBackPressedCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public ExitBackPressedCallback(MainActivity activity) {
        // Enabled from the start, so every back press comes here instead of finishing the
        // activity, until something disables the callback.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity activity = this.activity;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        // Cancelable, so pressing back again just closes the dialog and leaves the user on the
        // home screen.
        dialog.setCancelable(true);
        LinearLayout adSlot = dialog.findViewById(R.id.linearAdsBanner);
        // The ad request is asynchronous: the dialog shows at once. NativeAdLoadListener receives
        // the loaded ad together with adSlot, and load failures go to AdLoadFailListener.
        new AdLoader.Builder(activity, activity.getString(R.string.NATIVE))
                .forNativeAd(new NativeAdLoadListener(activity, adSlot))
                .withAdListener(new AdLoadFailListener(0))
                .build().loadAd(new AdRequest.Builder().build());
        ((TextView) dialog.findViewById(R.id.txtTileDialog)).setText(activity.getString(R.string.exit));
        ((TextView) dialog.findViewById(R.id.txtMessageDialog)).setText(activity.getString(R.string.sure_exit));
        TextView positive = dialog.findViewById(R.id.btnPositive);
        TextView negative = dialog.findViewById(R.id.btnNegative);
        positive.setText(activity.getString(R.string.no_exit));
        negative.setText(activity.getString(R.string.rate_now));
        // What each button does is decided by the mode passed to MainDialogClickListener, not by
        // which button it is.
        positive.setOnClickListener(new MainDialogClickListener(activity, dialog, 0));
        negative.setOnClickListener(new MainDialogClickListener(activity, dialog, 1));
        dialog.show();
        // The window is adjusted after show(): full width, content height, and a transparent
        // background so the layout's own shape shows. It also gets the DialogAnimation style and
        // is pinned to the bottom.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setGravity(Gravity.BOTTOM);
    }
}
