/*
 * Feeds a bar chart of per-day usage-time differences for one package from a spinner selection. A
 * caller sets activity, chart, emptyView and packageName and registers this as the spinner's
 * listener. Each selection builds a fresh presenter, stores it, and asks it for app data and then
 * the usage list. The usage-list callback turns each day into at most one bar and passes the bars
 * to setChartData. When no days arrive, it hides the chart and shows the empty view instead.
 */
package app.quantum.supdate.autoscroll

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.quantum.supdate.R
import appusages.AppData
import appusages.AppUsageContract
import appusages.AppUsagePresenter
import utils.UpdateUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

class ScrollAppUses : AdapterView.OnItemSelectedListener {
    var activity: Activity? = null
    var chart: BarChart? = null
    var emptyView: TextView? = null
    var packageName: String? = null
    private var presenter: AppUsageContract.Presenter? = null
    /**
     * Holds the last spinner position, which is sent unchanged as the period to the presenter; it
     * is 3 until the first selection.
     */
    private var selectedPeriod: Int = 3
    private var defaultPeriod: Int = 3

    /**
     * Shows the chart over the empty view, then redraws it with the entries as 0.5-wide bars with
     * no value labels, and with touch, drag and scaling turned off.
     */
    fun setChartData(entries: ArrayList<BarEntry?>?) {
        if (chart != null) chart!!.visibility = View.VISIBLE
        if (emptyView != null) emptyView!!.visibility = View.GONE

        val dataSet = BarDataSet(entries, "Uses Data")
        dataSet.setColors(*UpdateUtils.chartColors) // Set colors for bars
        dataSet.setDrawValues(false) // Disable value drawing
        val barData = BarData(dataSet)
        barData.barWidth = 0.5f
        if (chart != null) chart!!.data = barData

        if (chart != null) chart!!.setFitBars(true)
        if (chart != null) chart!!.isTouchEnabled = false
        if (chart != null) chart!!.isDragEnabled = false
        if (chart != null) chart!!.setScaleEnabled(false)

        if (chart != null) chart!!.invalidate()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Selections from any spinner other than spinnerUses are ignored.
        if (parent != null && parent.id == R.id.spinnerUses) {
            selectedPeriod = position



            val AppUses = AppUsagePresenter(object : AppUsageContract.View {
                override fun showProgress() {
                }

                override fun onUsageListLoaded(list: List<*>?) {
                    val AppUsesList = list as MutableList<MutableList<AppData?>?>?
                    val entries: MutableList<BarEntry?> = ArrayList<BarEntry?>()

                    if (AppUsesList!!.size > 0) {
                        val size = AppUsesList.size
                        for (i in 0 until size) {
                            val AppUsesDay = AppUsesList[i]

                            // Both times default to 0, which the check below treats as missing, so
                            // a day needs two positive usage times to get a bar.
                            var startTime: kotlin.Long? = 0L
                            var endTime = 0L

                            if (AppUsesDay!!.isNotEmpty() && AppUsesDay[0] != null) {
                                startTime = AppUsesDay[0]!!.usageTime
                            }

                            if (AppUsesDay.size >= 2 && AppUsesDay[1] != null) {
                                endTime = AppUsesDay[1]!!.usageTime
                            }

                            // If both values are valid, calculate the total usage duration
                            if (startTime!! > 0 && endTime > 0) {
                                // The bar is the second entry's usageTime minus the first's,
                                // placed at x = day index. For example, usage times 1200 and 4800
                                // give a bar of 3600, and a smaller second value gives a negative
                                // bar.
                                val totalUsageInSeconds = (endTime - startTime).toFloat()
                                entries.add(BarEntry(i.toFloat(), totalUsageInSeconds))
                            }
                        }

                        // Update chart with new data
                        setChartData(entries as ArrayList<BarEntry?>?)
                    } else {
                        // Hide chart and show empty view if no data
                        if (chart != null) chart!!.visibility = View.GONE
                        if (emptyView != null) emptyView!!.visibility = View.VISIBLE
                    }
                }

                override fun onAppDataLoaded(data: AppData?, color: Int, appUsagePos: Int) {
                }
            })


            // Each selection replaces the stored presenter. onAppDataLoaded is empty, so anything
            // delivered there is dropped.
            presenter = AppUses
            presenter!!.loadAppData(activity, packageName, selectedPeriod)
            if (presenter != null) presenter!!.loadUsageList(activity, packageName, selectedPeriod)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Optionally handle no item selected
    }
}
