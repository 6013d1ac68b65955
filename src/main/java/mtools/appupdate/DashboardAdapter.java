/*
 * Makes plain TextView cells for a grid from a fixed table of string resources; the order of the
 * table is the order of positions the click handler relies on.
 */
package mtools.appupdate;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.quantum.supdate.R;

/** The first version's dashboard cells, in the order MainActivity's click positions follow. */
public class DashboardAdapter extends BaseAdapter {
    /**
     * Adding, removing or moving an entry shifts every later position that MainActivity handles.
     */
    private static final int[] LABELS = {R.string.update, R.string.downloadedApp, R.string.system_apps,
            R.string.phone_os_details, R.string.settings_title, R.string.more_apps};
    private final Context context;

    public DashboardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return LABELS.length;
    }

    @Override
    public Object getItem(int position) {
        return context.getString(LABELS[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new cell is made.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        // 96 dp turned into pixels by the screen density, e.g. 288 px at a density of 3.0.
        cell.setMinHeight((int) (96 * context.getResources().getDisplayMetrics().density));
        cell.setText(LABELS[position]);
        return cell;
    }
}
