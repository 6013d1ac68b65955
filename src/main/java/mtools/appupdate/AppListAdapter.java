/*
 * Feeds a ListView from a list of AppDetail rows that it keeps by reference without copying, so
 * changes to that list show after notifyDataSetChanged. Each row shows values the caller already
 * formatted; the adapter formats nothing itself.
 */
package mtools.appupdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.quantum.supdate.R;

import com.galrifen.softwareapi.updateversion.AppDetail;

import java.util.List;

/** Rows of the apps CheckForUpdateApp found installed: icon, name, APK size and date. */
public class AppListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppDetail> appList;

    public AppListAdapter(Context context, List<AppDetail> appList) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and a new one is inflated only when none is offered. Passing
        // false lets the ListView attach the row itself. Each field is set again, so no value is
        // left over from a recycled row.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.updatedownloadedapplistview, parent, false);
        AppDetail app = appList.get(position);
        ((ImageView) convertView.findViewById(R.id.iconList)).setImageDrawable(app.getAppIcon());
        ((TextView) convertView.findViewById(R.id.listViewAppDisplay)).setText(app.getAppName());
        ((TextView) convertView.findViewById(R.id.listViewApkSize)).setText(app.getAppSize());
        ((TextView) convertView.findViewById(R.id.listViewInstallationDate)).setText(app.getInstallDate());
        return convertView;
    }
}
