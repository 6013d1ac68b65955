/*
 * Shows the installed apps whose package names are stored in Preference as the tentative-update
 * list, with name, size and date headers that sort it. onCreateView wires the header click
 * handlers through arrageOrder, reads the stored package names and starts LoadCheckedApplications.
 * That task resolves each name through PackageManager on a background thread into an AppDetail.
 * When it finishes, it sorts the list by name, rewrites the stored list with the packages that
 * resolved, and attaches a DownloadedAppListViewAdapter. The header handlers and updateVariesList
 * feed lists to that adapter, so their changes only reach the screen after the task has finished.
 */
package mtools.appupdate.v2.fragment;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quantum.supdate.R;

import com.google.android.material.tabs.TabLayout;
import com.galrifen.softwareapi.updateversion.AppDetail;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mtools.appupdate.DownloadedAppListViewAdapter;

import utils.Preference;

public class TentativeFragment extends Fragment {

    private ListView listView;
    private TextView noapps;
    private LoadCheckedApplications loadCheckedApplications;
    /**
     * Taken from the context in onCreateView and read by the background task to resolve each
     * package name.
     */
    private PackageManager packageManager = null;
    /**
     * Rows shown in the list. It is filled on the background thread, then sorted in place by
     * onPostExecute and by the header handlers, which pass this same list back to the adapter.
     */
    private List<AppDetail> variesList;
    private DownloadedAppListViewAdapter appListViewAdapter;
    /**
     * Package names read from Preference before the task starts; the background loop iterates over
     * this list.
     */
    private ArrayList<String> data;
    private Preference preference;
    private ProgressDialog progressDialog;
    private TabLayout tabLayout;
    /**
     * Passed to DownloadedAppListViewAdapter as its third argument; set in onCreateView.
     */
    private String value="";
    /**
     * Wait dialog shown by onPreExecute and dismissed either on completion or in onDestroy.
     */
    private ProgressDialog progress = null;
    /**
     * Package names that resolved to an installed app's ApplicationInfo; saved back to Preference
     * in onPostExecute.
     */
    private ArrayList<String> newTentiveList;
    TextView nameTv, sizeTv, dateTv;
    ImageView nameImg, sizeImg, dateImg;
    /**
     * Per-column toggles. While a flag is false, the next click sorts that column in reverse (Z to
     * A, largest first, latest first) and sets it true. While it is true, the next click sorts
     * ascending and resets it to false.
     */
    Boolean dateOrder, sizeOrder, nameOrder;
    RelativeLayout dateOrderRL,sizeOrderRL,nameOrderRL;

    /**
     * All flags start false, so the first click on any header takes the reverse-order branch.
     */
    public TentativeFragment(){
        dateOrder = false;
        sizeOrder = false;
        nameOrder = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tentaiveupdate, container, false);
        packageManager = getContext().getPackageManager();
        preference = new Preference(getContext());
        value = getActivity().getIntent().getStringExtra("_data");
        value="Tentative_Update";
        System.out.println("here is the value "+value);
        variesList = new ArrayList<>();
        listView = (ListView) view.findViewById(R.id.listdownloadedapp);
        noapps = (TextView) view.findViewById(R.id.noapps);
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tab_layout);
        newTentiveList = new ArrayList<>();
        // Handlers are attached before the task runs, but what they show depends on
        // appListViewAdapter, which stays null until onPostExecute.
        arrageOrder(view);
        data = preference.getVariesApps();
        progressDialog = new ProgressDialog(getActivity());
        listView.setVisibility(View.VISIBLE);
        noapps.setVisibility(View.GONE);
        loadCheckedApplications = new LoadCheckedApplications();
        // Runs the package lookups off the main thread; onDestroy cancels the task if it has not
        // finished.
        loadCheckedApplications.execute();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Scales by powers of 1024 chosen from the base-1024 logarithm. For 1536, the log ratio is
     * about 1.06, giving group 1, 1536/1024 = 1.5 and the result "1.5 KB". For 500, the group is 0
     * and the result is "500 B". Zero or negative sizes return "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    /**
     * Finds the header views and gives each of the three header areas a click handler. A click
     * highlights its own label, resets the other two icons to sort_icon_up and their labels to
     * white, and sorts variesList in place by that column. It then hands the list to the adapter
     * and flips the column's flag.
     */
    private void arrageOrder(View view){
        dateTv = (TextView) view.findViewById(R.id.date);
        nameTv = (TextView) view.findViewById(R.id.name) ;
        sizeTv = (TextView) view.findViewById(R.id.size);

        dateImg = (ImageView) view.findViewById(R.id.dateImg);
        sizeImg = (ImageView) view.findViewById(R.id.sizeImg);
        nameImg = (ImageView) view.findViewById(R.id.nameImg);

        dateOrderRL = (RelativeLayout) view.findViewById(R.id.dateAsc_Des);
        sizeOrderRL = (RelativeLayout) view.findViewById(R.id.sizeAsc_Des);
        nameOrderRL = (RelativeLayout) view.findViewById(R.id.nameAsc_Des);

        nameOrderRL.setOnClickListener(v->{
            sizeImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            dateImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            nameTv.setTextColor(Color.parseColor("#17d7ef"));
            sizeTv.setTextColor(Color.parseColor("#ffffff"));
            dateTv.setTextColor(Color.parseColor("#ffffff"));
            if (nameOrder)
            {
                try{
                    nameImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                    // Ascending, case-insensitive by app name.
                    Collections.sort(variesList, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail appDetail, AppDetail other) {
                            return (appDetail.getAppName().toString().compareToIgnoreCase((other.getAppName().toString())));
                        }
                    });

                    // Before the task has finished, appListViewAdapter is null here. The exception
                    // is caught and only printed, leaving the list sorted but not redisplayed.
                    appListViewAdapter.setListMenu(variesList);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                nameOrder = false;
            }
            else
            {
                try{
                    nameImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_asc));
                    Collections.sort(variesList, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail appDetail, AppDetail other) {
                            // Arguments are swapped relative to the branch above, giving Z to A.
                            return (other.getAppName().toString().compareToIgnoreCase((appDetail.getAppName().toString())));                    }
                    });
                    appListViewAdapter.setListMenu(variesList);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                nameOrder = true;
            }
        });

        sizeOrderRL.setOnClickListener(v->{

            nameImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            dateImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            sizeTv.setTextColor(Color.parseColor("#17d7ef"));
            nameTv.setTextColor(Color.parseColor("#ffffff"));
            dateTv.setTextColor(Color.parseColor("#ffffff"));
            if (sizeOrder)
            {
                try{
                    sizeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                    Collections.sort(variesList, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail appDetail, AppDetail other) {
                            // Compares raw byte lengths from getApkLength rather than the
                            // formatted size text, so 900 KB sorts below 1.2 MB.
                            return ((Long) (appDetail.getApkLength())).compareTo((other.getApkLength()));
                        }
                    });

                    appListViewAdapter.setListMenu(variesList);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                sizeOrder = false;
            }
            else
            {
                try{
                    sizeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_asc));
                    Collections.sort(variesList, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail appDetail, AppDetail other) {
                            // Swapped arguments put the largest APK first.
                            return ((Long) (other.getApkLength())).compareTo((appDetail.getApkLength()));
                        }
                    });
                    appListViewAdapter.setListMenu(variesList);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                sizeOrder = true;
            }
        });

        dateOrderRL.setOnClickListener(v->{

            nameImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            sizeImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            dateTv.setTextColor(Color.parseColor("#17d7ef"));
            nameTv.setTextColor(Color.parseColor("#ffffff"));
            sizeTv.setTextColor(Color.parseColor("#ffffff"));
            if (dateOrder)
            {
                try{
                    dateImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                    System.out.println("inside date asc");
                    Collections.sort(variesList, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail appDetail, AppDetail other) {
                            // Compares the install times as decimal strings. For times with the
                            // same number of digits, this matches numeric order, oldest first.
                            return Long.toString(appDetail.getActualDate()).compareTo(Long.toString(other.getActualDate()));                    }
                    });

                    appListViewAdapter.setListMenu(variesList);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                dateOrder = false;
            }
            else
            {
                try{
                    dateImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_asc));
                    Collections.sort(variesList, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail appDetail, AppDetail other) {
                            // Swapped arguments give newest first under the same string
                            // comparison.
                            return Long.toString(other.getActualDate()).compareTo(Long.toString(appDetail.getActualDate()));                    }
                    });

                    appListViewAdapter.setListMenu(variesList);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                dateOrder = true;
            }
        });
    }




    /**
     * Background loader. onPreExecute shows the wait dialog, doInBackground fills variesList and
     * newTentiveList, and onPostExecute saves, sorts and binds the adapter on the main thread.
     */
    private class LoadCheckedApplications extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(getContext(), null, "Please Wait...");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each stored package name is looked up in turn. A name that is no longer installed
            // makes getApplicationInfo throw, and the catch skips it, so it is neither shown nor
            // kept in newTentiveList.
            for(int i=0;i<data.size();i++)
            {
                AppDetail detail = new AppDetail();
                try {

                    detail.setAppIcon(packageManager.getApplicationIcon(packageManager.getApplicationInfo(data.get(i), PackageManager.GET_META_DATA)));
                    String appname = packageManager.getApplicationLabel(packageManager.getApplicationInfo(data.get(i), PackageManager.GET_META_DATA)).toString();
                    System.out.println("data is App Name "+appname);
                    detail.setAppName(appname);

                    // Formats firstInstallTime as day/month/year for the installDate text, while
                    // actualDate keeps the raw milliseconds for sorting.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    ApplicationInfo ai =  packageManager.getApplicationInfo(data.get(i), 0);
                    if(ai!=null)
                    {
                        // publicSourceDir points at the installed APK, so its length is the size
                        // that is shown and sorted on.
                        File f = new File(ai.publicSourceDir);
                        long fileSize = f.length();
                        System.out.println("Size of APP "+fileSize);
                        detail.setApkLength(fileSize);
                        detail.setAppSize(getFileSize(fileSize));
                        detail.setPkgName(data.get(i));
                        newTentiveList.add(data.get(i));
                        System.out.println("package name is here "+data.get(i));

                    }
                    PackageInfo packageInfo = packageManager.getPackageInfo(data.get(i), 0);
                    if(packageInfo!=null)
                    {
                        long actualDate = (packageInfo.firstInstallTime);
                        detail.setActualDate(actualDate);
                        String date = formatter.format(new Date(detail.getActualDate()));
                        detail.setInstallDate(date);
                        String versionName = packageInfo.versionName;
                        System.out.println("this is version name "+versionName);
                        detail.setCurrentVersion(versionName);
                    }

                    // Reached only when every lookup above succeeded.
                    variesList.add(detail);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Overwrites the stored list with the packages that resolved, so names that failed
            // lookup drop out of Preference.
            preference.setVariesApps(newTentiveList);
            // The initial order is A to Z by name, paired with the des icon set on the name header
            // below while nameOrder stays false.
            Collections.sort(variesList, new Comparator<AppDetail>() {
                @Override
                public int compare(AppDetail appDetail, AppDetail other) {
                    return (appDetail.getAppName().toString().compareToIgnoreCase((other.getAppName().toString())));
                }

            });

            // The task may finish after the fragment is detached. Views and resources are only
            // touched while it is attached; otherwise the dialog is left for onDestroy to dismiss.
            if (getActivity() != null && isAdded()) {

                nameImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                sizeImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                dateImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                nameTv.setTextColor(Color.parseColor("#17d7ef"));
                sizeTv.setTextColor(Color.parseColor("#ffffff"));
                dateTv.setTextColor(Color.parseColor("#ffffff"));


                // The adapter receives the same variesList instance that the header handlers later
                // sort in place.
                appListViewAdapter = new DownloadedAppListViewAdapter(getContext(), variesList,value);
                listView.setAdapter(appListViewAdapter);
                appListViewAdapter.notifyDataSetChanged();
                progress.dismiss();
            }



        }
    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt the background loop, and a cancelled AsyncTask skips
        // onPostExecute, so the dialog is dismissed here instead.
        if(loadCheckedApplications!=null && loadCheckedApplications.getStatus()!= AsyncTask.Status.FINISHED)
            loadCheckedApplications.cancel(true);
        if(progress!=null)
            progress.dismiss();
        super.onDestroy();
    }

    /**
     * Shows progressDialog as a spinner. It is a separate dialog from progress, which the loader
     * uses.
     */
    private void showProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading. Please wait.");
        progressDialog.show();

    }
    /**
     * Replaces what the adapter shows without touching the variesList field, so a later header
     * click sorts and shows the field's list again. Does nothing before the loader has created the
     * adapter.
     */
    public void updateVariesList(List<AppDetail> variesList){
        if(appListViewAdapter != null){
            appListViewAdapter.setListMenu(variesList);
        }
    }
}
