/*
 * List adapter for an app list that mixes ad rows with app rows and supports filtering by name.
 * The constructor keeps two copies of the input: dummy, the untouched source for filtering, and
 * dataList, the displayed rows with placeholder AppDetail entries inserted where ads go.
 * getItemViewType finds ad positions with the same index rule used for insertion, so getView draws
 * a native ad there and an app row elsewhere. Filtering builds a prefix-matched list from dummy,
 * and publishResults passes it to setListMenu, which inserts placeholders again and refreshes the
 * list. The hosting context must be an UpdateForDownLoadedApp.
 */
package mtools.appupdate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.quantum.supdate.R;

import com.galrifen.softwareapi.updateversion.AppDetail;

import engine.app.adshandler.AHandler;

import java.util.ArrayList;
import java.util.List;

import new_ui.activity.AppDetailsActivity;

public class DownloadedAppListViewAdapter extends BaseAdapter implements Filterable {
    /**
     * Both view types must stay within 0 to getViewTypeCount()-1 so that ListView can recycle rows
     * by type.
     */
    private  final  int TYPE_VIEW_ADS=0;
    private  final  int TYPE_VIEW_LIST=1;
    private List<AppDetail> dataList = null;
    private Context context;
    private String type;
    private List<AppDetail> dummy = null;
    private ArrayList<AppDetail> searchList;

    public DownloadedAppListViewAdapter(Context context, List<AppDetail> dataList, String type) {
        this.context = context;
        // Both lists are new ArrayLists, so inserting placeholders into dataList leaves dummy as a
        // list of real apps only.
        this.dataList = new ArrayList<>(dataList);
        this.dummy = new ArrayList<>(dataList);
        this.type=type;
        // insert ad placeholders at position 2 and every 8th position after 8
        for (int i = 0;i<this.dataList.size();i++){
            // && binds tighter than ||, so ad slots are 2, 16, 24, 32 and so on, and 8 is not one.
            // The bound is checked against the growing list. With 20 apps, i=2 inserts (21 rows),
            // i=16 inserts (22 rows), and the loop stops before 24.
            if(i==2||i%8==0 && i>8 ){
                this.dataList.add(i,getDummyApp());
            }
        }

    }

    /**
     * Rebuilds the displayed rows from a filtered list. dummy is not touched, so later searches
     * still run over every app.
     */
    public void setListMenu(List<AppDetail> searchViewList) {
        this.dataList = new ArrayList<>(searchViewList);
        for (int i = 0;i<dataList.size();i++){
            if(i==2||i%8==0 && i>8 ){
                this.dataList.add(i,getDummyApp());
            }
        }
        this.notifyDataSetChanged();
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // This must match the insertion rule exactly; otherwise an app row would be drawn as an ad
        // or a placeholder as an app.
        if(position==2||position%8==0 && position>8 ){
            return TYPE_VIEW_ADS;
        }
        return TYPE_VIEW_LIST;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_VIEW_LIST){
            System.out.println("checking viewType List");
            ViewHolder viewHolder ;
            // A new row is inflated only when nothing is available to recycle; the holder keeps
            // its child views so they are not looked up on each bind.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.updatedownloadedapplistview, parent, false);

                viewHolder.imageView = convertView.findViewById(R.id.iconList);
                viewHolder.appName = convertView.findViewById(R.id.listViewAppDisplay);
                viewHolder.apkSize = convertView.findViewById(R.id.listViewApkSize);
                viewHolder.installDate = convertView.findViewById(R.id.listViewInstallationDate);
                viewHolder.appUpdateButton = convertView.findViewById(R.id.listViewClickUpdate);
                viewHolder.layout=convertView.findViewById(R.id.holeLayoutClick);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // position indexes dataList, placeholders included, so it equals the adapter position.
            viewHolder.imageView.setImageDrawable(dataList.get(position).getAppIcon());
            viewHolder.appName.setText(dataList.get(position).getAppName());
            viewHolder.apkSize.setText(String.valueOf(dataList.get(position).getAppSize()));
            viewHolder.installDate.setText(dataList.get(position).getInstallDate());

            // The button label changes only for these three types; for any other type it keeps
            // whatever text the view already has.
            if ((type.equalsIgnoreCase("Update_Found"))||(type.equalsIgnoreCase("Tentative_Update"))||(type.equalsIgnoreCase("Fix_Update"))){
                System.out.println("here is button text change "+type);
                viewHolder.appUpdateButton.setText(context.getString(R.string.update_now));
            }

            // The button and the whole row do the same thing. Request code 74 lets the host
            // activity recognise the result when the details screen returns.
            viewHolder.appUpdateButton.setOnClickListener(view -> {
                    Intent intent = new Intent(context, AppDetailsActivity.class);
                    intent.putExtra("PackageName", dataList.get(position).getPkgName());
                    intent.putExtra("type",type);
                    System.out.println("package name is here "+ dataList.get(position).getPkgName());
                    ((Activity) context).startActivityForResult(intent,74);
                    AHandler.getInstance().showFullAds((Activity) context,false);
            });
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AppDetailsActivity.class);
                    intent.putExtra("PackageName", dataList.get(position).getPkgName());
                    intent.putExtra("type",type);
                    ((Activity) context).startActivityForResult(intent,74);
                    AHandler.getInstance().showFullAds((Activity) context,false);
                }
            });


        }
        else {
            // Ad rows ignore convertView and ask AHandler for a new native view on each bind; the
            // cast requires an Activity context.
            convertView= AHandler.getInstance().getNativeMedium((Activity) context);

        }

        return convertView;
    }

    private static class ViewHolder {
        private ImageView imageView;
        private TextView appName;
        private Button appUpdateButton;
        private TextView apkSize;
        private TextView installDate;
        private RelativeLayout layout;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                searchList = new ArrayList<>();
                // A null or empty query fills the result with every item in dummy.
                if (constraint != null && constraint.length() != 0) {
                    // Matching is a case-insensitive prefix test on the app name: query "ch"
                    // matches "Chrome" but not "Google Chrome".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < dummy.size(); i++) {
                        String dataString = String.valueOf(dummy.get(i).getAppName());
                            if (dataString.toLowerCase().startsWith(constraint.toString())) {
                                // A match is copied field by field into a new AppDetail; current
                                // version is not among the copied fields.
                                AppDetail appDetail=new AppDetail();
                                appDetail.setAppName(dummy.get(i).getAppName());
                                appDetail.setAppSize(dummy.get(i).getAppSize());
                                appDetail.setApkLength(dummy.get(i).getApkLength());
                                appDetail.setInstallDate(dummy.get(i).getInstallDate());
                                appDetail.setPkgName(dummy.get(i).getPkgName());
                                appDetail.setAppIcon(dummy.get(i).getAppIcon());
                                searchList.add(appDetail);
                                // count and values are set only when something matches, so a query
                                // with no matches returns values null and count 0.
                                filterResults.count = searchList.size();
                                filterResults.values = searchList;

                            }
                    }
                } else {
                    // empty query restores the full, unfiltered list
                    searchList.addAll(dummy);
                    filterResults.count = searchList.size();
                    filterResults.values = searchList;
                }
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // That no-match result shows the host's empty view, hides the list and clears the
                // rows.
                if ((results.values == null) && (results.count <= 0)) {
                    ((UpdateForDownLoadedApp) context).noApps.setVisibility(View.VISIBLE);
                    ((UpdateForDownLoadedApp)context).listView.setVisibility(View.GONE);
                    dataList.clear();
                    notifyDataSetChanged();

                } else {
                    // setListMenu replaces dataList again with its own copy plus placeholders,
                    // then notifies the list.
                    dataList = ((ArrayList<AppDetail>) results.values);
                    setListMenu((ArrayList<AppDetail>) results.values);
                    ((UpdateForDownLoadedApp) context).noApps.setVisibility(View.GONE);
                    ((UpdateForDownLoadedApp)context).listView.setVisibility(View.VISIBLE);
                }
            }
        };
    }
    private boolean isInternetConnected() {
        // Returns true only when an active network exists and reports that it is connected.
        ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=manager.getActiveNetworkInfo();
        return  (networkInfo!=null && networkInfo.isConnected());
    }
    /**
     * Fills an ad slot. getView never reads these fields for ad positions, so the values only
     * occupy the slot.
     */
    private AppDetail getDummyApp() {
        AppDetail appDetail=new AppDetail();
        appDetail.setAppName("demo");
        appDetail.setInstallDate("demo");
        appDetail.setAppSize("demo");
        appDetail.setPkgName("demo");
        appDetail.setAppIcon(context.getResources().getDrawable(R.drawable.app_icon100));
        appDetail.setApkLength(1L);
        appDetail.setCurrentVersion("demo");
        return appDetail;

    }
}
