/*
 * Binds a list of InfoItem label/value pairs to item_info rows in a RecyclerView. Each ViewHolder
 * looks up its two TextViews once, and onBindViewHolder copies the item's label and value into
 * them.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.infotech.internetspeedmeter.R;

import java.util.ArrayList;
import java.util.List;

import models.InfoItem;

/**
 * Rows of label and value for ActivityWifi's list.
 */
public final class WifiInfoAdapter extends RecyclerView.Adapter<WifiInfoAdapter.ViewHolder> {
    public List<InfoItem> items;

    /**
     * Keeps the caller's list itself, not a copy, unlike setItems. It must not be null, since
     * getItemCount reads its size.
     */
    public WifiInfoAdapter(ArrayList<InfoItem> items) {
        this.items = items;
    }

    // a copy: the activity passes its own list, which it clears on the next refresh
    public final void setItems(List<InfoItem> items) {
        this.items = new ArrayList<>(items);
        // A full notify, so every visible row is rebound and there is no per-item change
        // animation.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // so the row's layout params resolve.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InfoItem item = items.get(position);
        holder.label.setText(item.getLabel());
        holder.value.setText(item.getValue());
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView value;

        public ViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.info_label);
            value = view.findViewById(R.id.info_value);
        }
    }
}
