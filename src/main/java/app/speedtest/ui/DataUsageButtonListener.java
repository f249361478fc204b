/*
 * Click handler for DataUsageActivity: mode 0 acts as back, and any other mode opens the
 * reset-statistics dialog. The dialog passes its checkboxes and error views to
 * ResetConfirmListener, which does the clearing, while the negative button only closes the dialog.
 */
package app.speedtest.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.DataUsageActivity;

public final class DataUsageButtonListener implements View.OnClickListener {
    public final int mode;
    public final DataUsageActivity activity;

    public DataUsageButtonListener(DataUsageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                DataUsageActivity activity = this.activity;

                // Builds a title-less dialog that a touch outside will not close but the back key
                // will, since cancelable stays true.
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_reset_stats);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);

                TextView messageText = (TextView) dialog.findViewById(R.id.txtMessage);
                CheckBox mobileCheckBox = (CheckBox) dialog.findViewById(R.id.chkMobile);
                CheckBox wifiCheckBox = (CheckBox) dialog.findViewById(R.id.chkWifi);
                LinearLayout errorLayout = (LinearLayout) dialog.findViewById(R.id.liner_error);
                TextView errorText = (TextView) dialog.findViewById(R.id.txt_error);
                Button positiveButton = (Button) dialog.findViewById(R.id.positiveButton);
                Button negativeButton = (Button) dialog.findViewById(R.id.negativeButton);

                String message = activity.getResources().getString(R.string.reset_conten);
                messageText.setText(message);

                // The mobile and Wi-Fi checkboxes, the dialog and the error row go to
                // ResetConfirmListener, which reads the boxes only when the button is pressed.
                positiveButton.setOnClickListener(
                        new ResetConfirmListener(activity, mobileCheckBox, wifiCheckBox, dialog, errorLayout, errorText)
                );
                // Written with its full package because app.speedtest.ui has its own
                // DialogDismissListener, which is a DialogInterface listener, not a View one.
                negativeButton.setOnClickListener(
                        new listeners.DialogDismissListener(dialog)
                );

                dialog.show();
        }
    }
}
