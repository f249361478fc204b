/*
 * Row holder for DataUsageAdapter. Its four view fields start null and are filled by
 * onCreateViewHolder before any bind.
 */
package app.speedtest.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DataUsageViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout itemLayout;

    public TextView wifiDataText;

    public TextView mobileDataText;

    public TextView dateText;

    public DataUsageViewHolder(View view) {
        super(view);
    }
}
