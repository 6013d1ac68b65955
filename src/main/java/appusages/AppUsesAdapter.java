/*
 * Shows a list of AppData as item_app_usage rows. updateData replaces the whole list, together
 * with the period's total time and its index, and then redraws every row. Each row shows the app's
 * icon, its name (or its package name when the name is null), its time from formatDuration, and
 * its whole-number percentage of the total in a progress bar. A tap packs the row's fields into a
 * DataHolder and starts AppUsesActivity with the adapter's period index.
 */
package appusages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.quantum.supdate.R;
import new_ui.activity.AppUsesActivity;
import utils.UpdateUtils;

/**
 * Rows of the usage screen: each app with its time used in the chosen period and its share of
 * the period's total. A tap opens the app's usage page for the same period.
 */
public class AppUsesAdapter extends RecyclerView.Adapter<AppUsesAdapter.Holder> {
    private final Fragment fragment;
    /**
     * The adapter fills this list itself, copying the elements it is given, so clearing or
     * changing the caller's list afterwards does not change the rows.
     */
    private final List<AppData> list = new ArrayList<>();
    private long totalTime;
    private int durationIndex;

    public AppUsesAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void updateData(List<AppData> data, long totalTime, int durationIndex) {
        list.clear();
        list.addAll(data);
        this.totalTime = totalTime;
        this.durationIndex = durationIndex;
        // Every row's share depends on totalTime, so all rows are redrawn, including those whose
        // own data did not change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_usage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppData data = list.get(position);
        Context context = holder.itemView.getContext();
        holder.icon.setImageDrawable(UpdateUtils.getAppIcon(context, data.packageName));
        holder.name.setText(data.appName != null ? data.appName : data.packageName);
        holder.time.setText(formatDuration(data.getUsageTime()));
        // The percentage is an integer, truncated: 90 minutes of a 4-hour total gives 5,400,000 ×
        // 100 / 14,400,000 = 37. A total of zero shows 0 instead of dividing by zero.
        holder.share.setProgress(totalTime > 0 ? (int) (data.getUsageTime() * 100 / totalTime) : 0);
        // data is captured when the row is bound, while durationIndex is read from the adapter at
        // the moment of the tap.
        holder.itemView.setOnClickListener(v -> {
            DataHolder dataHolder = new DataHolder(data.packageName, data.appName, null, data.category,
                    data.totalTime, data.eventType, data.launchCount, (int) data.mobileData,
                    data.launchable ? 1 : 0, data.wifiData, data.lastUsed, durationIndex, 0);
            AppUsesActivity.Companion.start(fragment.requireContext(), dataHolder, "APP_USAGE");
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Counts whole minutes, truncated. 3,725,000 ms is 62 minutes and shows as "1h 2m". Under one
     * minute it shows whole seconds, so 45,900 ms shows as "45s".
     */
    static String formatDuration(long millis) {
        long minutes = millis / 60000L;
        if (minutes >= 60) {
            return minutes / 60 + "h " + minutes % 60 + "m";
        }
        return minutes > 0 ? minutes + "m" : millis / 1000L + "s";
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView time;
        final ProgressBar share;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.usageIcon);
            name = itemView.findViewById(R.id.usageName);
            time = itemView.findViewById(R.id.usageTime);
            share = itemView.findViewById(R.id.usageShare);
        }
    }
}
