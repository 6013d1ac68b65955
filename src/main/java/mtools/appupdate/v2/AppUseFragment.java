/*
 * Shows per-app usage for a chosen period as a sorted list and a bar chart, after taking the user
 * through two permission steps. bindViews wires the views and ends in refreshPermissionState,
 * which shows either the permission panel or the content and starts Monitor loading. Monitor
 * reports back through showLoading, showUsageData and hideLoading. The runtime request uses code
 * 171 and returns in onRequestPermissionsResult. The usage-access screen uses 133 and the
 * app-details screen uses getAppSettingsRequestCode, and both return in onActivityResult.
 */
package mtools.appupdate.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate.R;

import appusages.AppData;
import appusages.AppUsesAdapter;
import appusages.AppUtils;
import appusages.Monitor;
import appusages.UsageContracts;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import engine.app.openads.AppOpenAdsHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import new_ui.fragment.BaseFragment;

import utils.MyAxisValueFormatter;
import utils.PermissionUtils;
import utils.Preference;
import utils.UpdateUtils;

public class AppUseFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, UsageContracts.View {
    public TextView noDataText;
    public Button applyPermissionButton;
    public RecyclerView appsRecyclerView;
    public AppUsesAdapter usesAdapter;
    public CardView chartCard;
    public BarChart usageChart;
    public RelativeLayout permissionLayout;
    public RelativeLayout contentLayout;
    public ProgressBar progressBar;
    public Spinner durationSpinner;
    /**
     * Spinner position last chosen, handed to the adapter with each result; it stays 0 until the
     * spinner reports a selection.
     */
    public int selectedPosition;
    public Context attachedContext;

    public AppUseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appuse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Logs a view event each time the view is created. Binding the views also settles the
        // choice between the permission panel and the content before the base class's
        // onViewCreated runs.
        AppUtils.logEvent(getContext(), "AN_Dashboard_AppUses",
                "AN_Dashboard_AppUses");
        bindViews(view);
        attachActivity(requireActivity());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cleared in onDetach so showUsageData can drop results that arrive after the fragment
        // leaves its activity.
        this.attachedContext = context;
    }

    /**
     * Orders apps by usage time, largest first, by comparing the second argument to the first. For
     * times 30 and 10 it computes Long(10).compareTo(30), which is negative, so the 30 entry sorts
     * ahead; Long.compareTo avoids the overflow a subtraction could give.
     */
    public static int compareByUsageDesc(AppData appUsage, AppData appUsage2) {
        return Long.valueOf(appUsage2.getUsageTime()).compareTo(appUsage.getUsageTime());
    }


    /**
     * Sets a fixed, display-only look: no description, legend, grid or right axis, x labels at the
     * bottom, a 1.5 second rise animation, and left-axis labels formatted by MyAxisValueFormatter.
     */
    public final void configureChart() {
        usageChart.getDescription().setEnabled(false);
        usageChart.setPinchZoom(false);
        usageChart.setDrawBarShadow(false);
        usageChart.setDrawGridBackground(false);
        usageChart.setExtraOffsets(2, 0, 0, 10);
        XAxis xAxis = usageChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        usageChart.getAxisLeft().setDrawGridLines(false);
        usageChart.animateY(1500);
        Legend legend = usageChart.getLegend();
        legend.setEnabled(false);
        YAxis yAxis = usageChart.getAxisLeft();
        usageChart.getAxisRight().setEnabled(false);
        yAxis.setValueFormatter(new MyAxisValueFormatter());
    }

    /**
     * Looks up views by ids from three R classes, and all of them must exist in fragment_appuse.
     * usageChart must be found before configureChart, and refreshPermissionState comes last
     * because it toggles the layouts and sets the listener on the button found here.
     */
    public final void bindViews(View rootView) {
        appsRecyclerView = rootView.findViewById(R.id.recycler);
        noDataText = rootView.findViewById(R.id.tvNoData);
        chartCard = rootView.findViewById(com.tools.wifi.R.id.parent);
        usesAdapter = new AppUsesAdapter(this);
        durationSpinner = rootView.findViewById(R.id.spinner);

        progressBar = rootView.findViewById(app.pnd.adshandler.R.id.progress_bar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        appsRecyclerView.setLayoutManager(layoutManager);
        appsRecyclerView.setAdapter(usesAdapter);
        contentLayout = rootView.findViewById(R.id.parentRL);
        permissionLayout = rootView.findViewById(R.id.permission_layout);
        applyPermissionButton = rootView.findViewById(R.id.btn_apply_permission);
        usageChart = rootView.findViewById(R.id.chart1);
        configureChart();

        // Duration labels come from a string array; their positions are the indexes that
        // onItemSelected passes to loadUsageData.
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner, getResources().getStringArray(com.tools.wifi.R.array.duration));
        durationSpinner.setAdapter(adapter);
        durationSpinner.setOnItemSelectedListener(this);
        refreshPermissionState();
    }

    /**
     * Registers this fragment as Monitor's listener and loads with duration index 0, so the result
     * comes back through showUsageData.
     */
    public final void startUsageMonitor() {
        Monitor.getInstance().setListener(this).loadUsageData(0);
    }

    public final void requestUsageAccess() {
        try {
            // Keep the app-open ad from showing when the user returns from the settings screen
            AppOpenAdsHandler.showAppOpenAd = false;
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 133);
            Handler someHandler = new Handler();
            someHandler.postDelayed(() -> PermissionUtils.showPermissionHint(requireActivity(), getResources().getString(R.string.permission_btn)), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks two gates in order: the runtime permissions from AppUtils, then usage access from
     * Monitor. With both it shows content and loads index 0. With only the first, the button opens
     * usage-access settings; with neither, it requests the runtime permissions under code 171. The
     * button listener is replaced on every call.
     */
    public void refreshPermissionState() {
        if (AppUtils.hasRequiredPermissions(getActivity())) {
            if (Monitor.hasUsagePermission()) {
                showContentLayout();
                Monitor.getInstance().setListener(this).loadUsageData(0);
            } else {
                showPermissionLayout();
                applyPermissionButton.setOnClickListener(v -> launchUsageAccessRequest(AppUseFragment.this));
            }

        } else {
            showPermissionLayout();
            applyPermissionButton.setOnClickListener(v -> {
                // Rechecks at click time, so a grant made elsewhere since the panel appeared
                // starts no new request.
                if (!AppUtils.hasRequiredPermissions(getActivity()))
                    AppUtils.requestPermissions(getActivity(), 171);
            });
        }
    }

    /**
     * Calls requestUsageAccess on the given fragment; the click lambda in refreshPermissionState
     * uses it.
     */
    public static void launchUsageAccessRequest(AppUseFragment activity) {
        activity.requestUsageAccess();
    }

    /**
     * Builds one bar per app at x equal to the list index, with height equal to usage time. Bars
     * therefore follow the order that showUsageData sorted, largest at x 0. A width of 0.5 on unit
     * spacing fills half of each slot; touch, drag and scaling are off, and invalidate redraws.
     */
    public final void drawChart(List list) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BarEntry barEntry = new BarEntry(i, (float) ((AppData) list.get(i)).getUsageTime());
            entries.add(barEntry);
        }
        BarDataSet dataSet = new BarDataSet(entries, "Uses Data");
        dataSet.setColors(UpdateUtils.chartColors);
        dataSet.setDrawValues(false);
        BarData data = new BarData(dataSet);
        data.setBarWidth(0.5F);
        usageChart.setData(data);
        usageChart.setFitBars(true);
        usageChart.setTouchEnabled(false);
        usageChart.setDragEnabled(false);
        usageChart.setScaleEnabled(false);
        usageChart.invalidate();
    }


    /**
     * Content and permission panels are shown in turn, and the spinner is visible only with the
     * content panel.
     */
    public final void showContentLayout() {
        durationSpinner.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
    }

    public final void showPermissionLayout() {
        durationSpinner.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        permissionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the result once the fragment is detached, since the Preference needs a context.
     * Otherwise it records that usage data was shown, even for an empty list. A non-empty list is
     * sorted in place, largest usage first, then sent to the adapter with j and selectedPosition
     * and drawn. An empty list hides the list, chart and progress bar and shows the no-data text.
     */
    @Override
    public void showUsageData(List list, long j, int i) {
        if (this.attachedContext == null) {
            return;
        }
        new Preference(this.attachedContext).setUsageDataShown(true);
        if (list.size() > 0) {
            Collections.sort(list, (AppData appUsage, AppData appUsage2) -> compareByUsageDesc(appUsage, appUsage2));
            appsRecyclerView.setVisibility(View.VISIBLE);
            usesAdapter.updateData(list, j, this.selectedPosition);
            noDataText.setVisibility(View.GONE);
            chartCard.setVisibility(View.VISIBLE);
            drawChart(list);
            return;
        }
        appsRecyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        noDataText.setVisibility(View.VISIBLE);
        chartCard.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 133 returns from the usage-access screen, and content loads only if access was
        // granted there. The app-details screen returns under getAppSettingsRequestCode and
        // re-runs the whole permission check.
        if (requestCode == 133) {
            if (PermissionUtils.hasUsageAccess(getActivity())) {
                showContentLayout();
                startUsageMonitor();
            }
        }
        if (requestCode == getAppSettingsRequestCode()) {
            refreshPermissionState();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.selectedPosition = i;
        // Stored for showUsageData, and each spinner change reloads with the new position as the
        // duration index.
        Monitor.getInstance().setListener(this).loadUsageData(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.attachedContext = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 171) {
            String message;
            // Only the first result is checked. An empty result, as from an interrupted request,
            // does nothing.
            if (grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Returns early if the fragment has lost its activity, since both branches
                    // below need it.
                    if (getActivity() == null) {
                        return;
                    }
                    // Runtime permissions alone are not enough: usage access is a separate
                    // setting, so its screen opens if it is still missing.
                    if (!PermissionUtils.hasUsageAccess(getActivity())) {
                        requestUsageAccess();
                    } else {
                        showContentLayout();
                        startUsageMonitor();
                    }
                }
            } else {
                // On denial a message is chosen. Below Android M it is the default text. From M on
                // it is the require-all text when shouldShowPermissionRationale is false, and
                // otherwise the must-require text.
                String defaultMessage = getResources().getString(R.string.permission_message);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!shouldShowPermissionRationale(permissions)) {
                        message = getResources().getString(R.string.require_all_permission);
                    } else {
                        message = getResources().getString(R.string.must_require_permission);
                    }
                } else message = defaultMessage;
                showAlertDialog(message, "Grant", "Deny", new ADialogClicked() {
                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // The rationale flag is read again at click time. False opens this app's
                        // details page with the app-open ad suppressed for the return; true asks
                        // again with code 171.
                        if (!shouldShowPermissionRationale(permissions)) {
                            AppOpenAdsHandler.showAppOpenAd = false;
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", AppUseFragment.this.getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, getAppSettingsRequestCode());
                        } else {
                            AppUtils.requestPermissions(getActivity(), 171);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
    }
}
