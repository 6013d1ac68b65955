/*
 * Shows the installed apps whose package names are stored in preferences, with icon, name, APK
 * size, first-install date and version, and lets the user re-sort them by name, size or date.
 * onViewCreated binds the views and sort headers, reads the stored package list and starts
 * LoadCheckedApplications. That task builds the entries off the main thread, writes back only the
 * packages it could resolve, sorts by name and creates the adapter. The sort handlers and
 * updateCheckList act on that adapter, so they only change the display once loading has finished.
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

public class FixUpdateFragment extends Fragment {
    /**
     * Entries built by the background task; the header click handlers sort this same list in place
     * and hand it back to the adapter.
     */
    private List<AppDetail> checkList;
    private DownloadedAppListViewAdapter appListViewAdapter;
    /**
     * Blocking dialog opened in onPreExecute; it is closed in onPostExecute, or in onDestroy if
     * the fragment goes away first.
     */
    private ProgressDialog progress = null;
    private PackageManager pManager = null;
    /**
     * Configured and shown only through showProgressDialog, which is separate from the loading
     * dialog above.
     */
    private ProgressDialog progressDialog;
    private ListView listView;
    private LoadCheckedApplications loadCheckedApplications;
    /**
     * Package names read from preferences; doInBackground iterates over it, so it must be set
     * before the task is executed.
     */
    private ArrayList<String> data;
    /**
     * Packages whose ApplicationInfo resolved; saving it back drops packages that are no longer
     * installed from the stored list.
     */
    private ArrayList<String> newFixList;
    private Preference pref;
    TextView nameTv, sizeTv, dateTv;
    RelativeLayout dateOrderRL, sizeOrderRL, nameOrderRL;
    ImageView dateImg, nameImg, sizeImg;
    private TabLayout tabLayout;
    private TextView noapps;
    private String value = "";
    /**
     * Each flag selects the direction of the next click on its header; all start false, so the
     * first click gives the opposite order to the one in the branch taken when true.
     */
    Boolean dateOrder = false, sizeOrder = false, nameOrder = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fixupdate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pManager = getContext().getPackageManager();
        pref = new Preference(getContext());
        value = getActivity().getIntent().getStringExtra("_data");
        // The intent extra is overwritten here, so the adapter always receives "Fix_Update"
        // whatever the launching intent carried.
        value = "Fix_Update";
        System.out.println("here is the value " + value);
        listView = (ListView) view.findViewById(R.id.listdownloadedapp);
        noapps = view.findViewById(R.id.noapps);

        tabLayout = getActivity().findViewById(R.id.tab_layout);
        newFixList = new ArrayList<>();
        // Must run before the task completes, because onPostExecute styles the header views bound
        // here.
        arrageOrder(view);
        checkList = new ArrayList<>();

        data = pref.getUpdateApps();
        progressDialog = new ProgressDialog(getActivity());
        listView.setVisibility(View.VISIBLE);
        noapps.setVisibility(View.GONE);

        loadCheckedApplications = new LoadCheckedApplications();
        loadCheckedApplications.execute();

    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Picks the 1024-based unit from the base-1024 logarithm; for example, 1536 gives a group of
     * 1, then 1536/1024 = 1.5, giving "1.5 KB". Zero or negative lengths return "0" with no unit,
     * and the unit table covers groups 0 to 4.
     */
    public static String getFileSize(long length) {
        if (length <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(length) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(length / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Binds the name, size and date headers and gives each a toggle listener that highlights its
     * own label, resets the other two icons and re-sorts checkList.
     */
    private void arrageOrder(View v) {
        dateTv = v.findViewById(R.id.date);
        nameTv = v.findViewById(R.id.name);
        sizeTv = v.findViewById(R.id.size);
        dateImg = v.findViewById(R.id.dateImg);
        sizeImg = v.findViewById(R.id.sizeImg);
        nameImg = v.findViewById(R.id.nameImg);
        dateOrderRL = v.findViewById(R.id.dateAsc_Des);
        sizeOrderRL = v.findViewById(R.id.sizeAsc_Des);
        nameOrderRL = v.findViewById(R.id.nameAsc_Des);
        // Any exception inside a branch, including a missing adapter before loading ends, is
        // caught and printed, and the flag still flips.
        nameOrderRL.setOnClickListener(view -> {
            sizeImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            dateImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            nameTv.setTextColor(Color.parseColor("#17d7ef"));
            sizeTv.setTextColor(Color.parseColor("#ffffff"));
            dateTv.setTextColor(Color.parseColor("#ffffff"));

            // After loading, the list is already A to Z with nameOrder false, so the first tap
            // takes the else branch and gives Z to A; the next tap restores A to Z.
            if (nameOrder) {
                try {
                    nameImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                    Collections.sort(checkList, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail p1, AppDetail p2) {
                            return p1.getAppName().toString().compareToIgnoreCase(p2.getAppName().toString());
                        }
                    });
                    appListViewAdapter.setListMenu(checkList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nameOrder = false;
            } else {
                try {
                    nameImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_asc));
                    Collections.sort(checkList, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail p1, AppDetail p2) {
                            return p2.getAppName().toString().compareToIgnoreCase(p1.getAppName().toString());
                        }
                    });
                    appListViewAdapter.setListMenu(checkList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nameOrder = true;
            }
        });

        sizeOrderRL.setOnClickListener(view -> {
            nameImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            dateImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            sizeTv.setTextColor(Color.parseColor("#17d7ef"));
            nameTv.setTextColor(Color.parseColor("#ffffff"));
            dateTv.setTextColor(Color.parseColor("#ffffff"));

            // With sizeOrder false the else branch puts the largest APK first and sets the flag;
            // the next tap puts the smallest first.
            if (sizeOrder) {
                try {
                    sizeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                    Collections.sort(checkList, new Comparator<AppDetail>() {
                        public int compare(AppDetail a, AppDetail b) {
                            // Compares raw byte counts from getApkLength, not the formatted size
                            // text.
                            return Long.valueOf(a.getApkLength()).compareTo(b.getApkLength());
                        }
                    });
                    appListViewAdapter.setListMenu(checkList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sizeOrder = false;
            } else {
                try {
                    sizeImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_asc));
                    Collections.sort(checkList, new Comparator<AppDetail>() {
                        public int compare(AppDetail a, AppDetail b) {
                            return Long.valueOf(b.getApkLength()).compareTo(a.getApkLength());
                        }
                    });
                    appListViewAdapter.setListMenu(checkList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sizeOrder = true;
            }
        });


        dateOrderRL.setOnClickListener(view -> {
            nameImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            sizeImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            dateTv.setTextColor(Color.parseColor("#17d7ef"));
            nameTv.setTextColor(Color.parseColor("#ffffff"));
            sizeTv.setTextColor(Color.parseColor("#ffffff"));

            // Install times are compared as decimal strings, so the result matches numeric order
            // only when both values have the same number of digits.
            if (dateOrder) {
                try {
                    dateImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                    System.out.println("inside date asc");
                    Collections.sort(checkList, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail p1, AppDetail p2) {
                            return Long.toString(p1.getActualDate()).compareTo(Long.toString(p2.getActualDate()));
                        }
                    });
                    appListViewAdapter.setListMenu(checkList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dateOrder = false;
            } else {
                try {
                    dateImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_asc));
                    Collections.sort(checkList, new Comparator<AppDetail>() {
                        @Override
                        public int compare(AppDetail p1, AppDetail p2) {
                            return Long.toString(p2.getActualDate()).compareTo(Long.toString(p1.getActualDate()));
                        }
                    });
                    appListViewAdapter.setListMenu(checkList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dateOrder = true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only the loading dialog is dismissed here; progressDialog is left as it is.
        if (progress != null)
            progress.dismiss();
        super.onDestroy();
    }

    private void showProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading. Please wait.");
        progressDialog.show();
    }

    /**
     * Does nothing until onPostExecute has created the adapter.
     */
    public void updateCheckList(List<AppDetail> list) {
        if (this.appListViewAdapter != null) {
            this.appListViewAdapter.setListMenu(list);
        }
    }

    private class LoadCheckedApplications extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Shown on the main thread before doInBackground starts, so the user cannot interact
            // while the list is built.
            progress = ProgressDialog.show(getContext(), null, "Please Wait...");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Each stored package becomes one AppDetail; an exception for a package, such as a
            // name that no longer resolves, skips the rest of that package and moves on to the
            // next.
            for (int i = 0; i < data.size(); i++) {
                AppDetail checkedAppData = new AppDetail();
                try {
                    // The icon and the label each look up ApplicationInfo separately, with
                    // GET_META_DATA; either lookup throwing skips the whole package.
                    checkedAppData.setAppIcon(pManager.getApplicationIcon(pManager.getApplicationInfo
                            (data.get(i), PackageManager.GET_META_DATA)));
                    String appNAme = pManager.getApplicationLabel(pManager.
                            getApplicationInfo(data.get(i), PackageManager.GET_META_DATA)).toString();
                    System.out.println("data is App Name " + appNAme);
                    checkedAppData.setAppName(appNAme);
                    // Display format for the install date: day/month/year.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                    ApplicationInfo appInfo = pManager.getApplicationInfo(data.get(i), 0);
                    if (appInfo != null) {
                        // Only the base APK at publicSourceDir is measured, so the size excludes
                        // any other files the app uses.
                        File file = new File(appInfo.publicSourceDir);
                        long size = file.length();
                        System.out.println("Size of APP " + size);
                        checkedAppData.setApkLength(size);
                        checkedAppData.setAppSize(getFileSize(size));
                        checkedAppData.setPkgName(data.get(i));
                        // The package is recorded here, before getPackageInfo, so a failure in
                        // that later lookup keeps it in the saved list but leaves it out of
                        // checkList.
                        newFixList.add(data.get(i));
                    }

                    PackageInfo pInfo = pManager.getPackageInfo(data.get(i), 0);
                    if (pInfo != null) {
                        // The raw millisecond timestamp is kept for date sorting, and the same
                        // value is formatted for display.
                        checkedAppData.setActualDate(pInfo.firstInstallTime);
                        checkedAppData.setInstallDate(sdf.format(new Date(checkedAppData.getActualDate())));
                        checkedAppData.setCurrentVersion(pInfo.versionName);
                    }
                    // Reached only when every lookup above succeeded, so checkList holds only
                    // fully populated entries.
                    checkList.add(checkedAppData);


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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs even if the fragment has been detached, so the pruned package list is saved
            // either way.
            pref.setUpdateApps(newFixList);
            // The initial A-to-Z order matches the descending icon set below and the false
            // nameOrder flag.
            Collections.sort(checkList, new Comparator<AppDetail>() {
                @Override
                public int compare(AppDetail p1, AppDetail p2) {
                    return p1.getAppName().toString().compareToIgnoreCase(p2.getAppName().toString());
                }
            });

            // The task can finish after the fragment has left its activity; in that case no
            // adapter is created and the dialog stays open until onDestroy closes it.
            if (getActivity() != null && isAdded()) {
                nameImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                sizeImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                dateImg.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                nameTv.setTextColor(Color.parseColor("#17d7ef"));
                sizeTv.setTextColor(Color.parseColor("#ffffff"));
                dateTv.setTextColor(Color.parseColor("#ffffff"));
                // A new adapter is built from checkList, which becomes the instance the sort
                // handlers and updateCheckList later use.
                appListViewAdapter = new DownloadedAppListViewAdapter(getContext(), checkList, value);
                listView.setAdapter(appListViewAdapter);
                appListViewAdapter.notifyDataSetChanged();
                progress.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

}
