/*
 * RecyclerView adapter that shows DataUsageActivity's usage list, one row per UsageItem with its
 * date, mobile usage and Wi-Fi usage on alternating backgrounds. It reads activity.usageList on
 * every call instead of keeping a copy. When the activity replaces that list, notifyDataSetChanged
 * must be called, as ResetConfirmListener does.
 */
package app.speedtest.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.DataUsageActivity;

import compat.ForegroundServiceStarter;

import model.UsageItem;

import androidx.recyclerview.widget.RecyclerView;

public final class DataUsageAdapter extends RecyclerView.Adapter<DataUsageViewHolder> {
    public final DataUsageActivity activity;

    public DataUsageAdapter(DataUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.activity.usageList.size();
    }

    @Override
    public final void onBindViewHolder(DataUsageViewHolder holder, int position) {
        DataUsageViewHolder dataHolder = (DataUsageViewHolder) holder;

        // Alternate row backgrounds
        if (position % 2 == 0) {
            // Both branches set a color because holders are recycled; without one, a reused row
            // would keep the color of its earlier position. Positions 0, 2 and 4 get white, and
            // positions 1, 3 and 5 get the lighter primary.
            dataHolder.itemLayout.setBackgroundColor(
                    ForegroundServiceStarter.getColor(this.activity, R.color.white)
            );
        } else {
            dataHolder.itemLayout.setBackgroundColor(
                    ForegroundServiceStarter.getColor(this.activity, R.color.primary_lighter)
            );
        }

        UsageItem usageItem = (UsageItem) this.activity.usageList.get(position);
        dataHolder.dateText.setText(usageItem.date);
        dataHolder.mobileDataText.setText(usageItem.mobileUsage);
        dataHolder.wifiDataText.setText(usageItem.wifiUsage);
    }

    @Override
    public final DataUsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent supplies layout params while RecyclerView attaches
        // the row itself. The holder's views are looked up once here, so binding needs no
        // findViewById.
        View view = LayoutInflater.from(this.activity)
                .inflate(R.layout.item_list, parent, false);
        DataUsageViewHolder holder = new DataUsageViewHolder(view);

        holder.itemLayout = (LinearLayout) view.findViewById(R.id.liner_item);
        holder.wifiDataText = (TextView) view.findViewById(R.id.txt_w_data);
        holder.mobileDataText = (TextView) view.findViewById(R.id.txt_m_data);
        holder.dateText = (TextView) view.findViewById(R.id.txt_date);

        return holder;
    }
}
