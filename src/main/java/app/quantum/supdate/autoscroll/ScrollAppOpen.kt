/*
 * Feeds a bar chart of per-day launch counts for one package from a spinner selection. A caller
 * sets activity, chart, emptyView and packageName, then registers this as the spinner's listener.
 * Each selection builds a fresh presenter whose usage-list callback turns each day into at most
 * one bar and passes the bars to setChartData. When no days come back, the callback hides the
 * chart and shows the empty view instead.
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

class ScrollAppOpen : AdapterView.OnItemSelectedListener {
    var activity: Activity? = null
    var chart: BarChart? = null
    var emptyView: TextView? = null
    var packageName: String? = null
    private var presenter: AppUsageContract.Presenter? = null
    /**
     * Holds the last spinner position, which is passed unchanged as the period to the presenter;
     * it is 3 until the first selection.
     */
    private var selectedPeriod: Int = 3
    private var defaultPeriod: Int = 3


    /**
     * Shows the chart over the empty view, then redraws it with the entries as fixed-width bars
     * that have no value labels and cannot be touched, dragged or scaled.
     */
    fun setChartData(entries: ArrayList<BarEntry?>?) {
        if (chart != null) chart!!.visibility = View.VISIBLE

        if (emptyView != null) emptyView!!.visibility = View.GONE


        val dataSet = BarDataSet(entries, "Count Data")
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
        // Only the spinnerCount spinner is handled, so selections on any other spinner sharing
        // this listener are ignored.
        if (parent != null && parent.id == R.id.spinnerCount) {
            selectedPeriod = position
            presenter = AppUsagePresenter(object : AppUsageContract.View {
                override fun onUsageListLoaded(list: List<*>?) {
                    val countList = list as MutableList<MutableList<AppData?>?>?
                    val entries: MutableList<BarEntry?> = ArrayList<BarEntry?>()
                    // A non-empty outer list always goes to setChartData, even when no day yields
                    // a bar, which leaves a visible chart with no bars.
                    if (countList!!.size > 0) {
                        val size = countList.size
                        for (i in 0 until size) {
                            val dataList = countList[i]
                            var appUseCountDay2 = 0

                            // Only days with a second entry get a bar
                            if (dataList!!.size >= 2 && dataList[1] != null) {
                                // Each bar uses the second entry's launchCount, with the day's
                                // index as x, so skipped days leave gaps: for [[a,b],[c],[d,e]]
                                // the bars sit at x=0 and x=2.
                                appUseCountDay2 = dataList[1]!!.launchCount
                                entries.add(BarEntry(i.toFloat(), appUseCountDay2.toFloat()))
                            }
                        }
                        setChartData(entries as ArrayList<BarEntry?>?)
                    } else {
                        if (chart != null) chart!!.visibility = View.GONE

                        if (emptyView != null) emptyView!!.visibility = View.VISIBLE
                    }
                }

                override fun onAppDataLoaded(data: AppData?, color: Int, appUsagePos: Int) {
                }

                override fun showProgress() {
                }
            })
            // A new presenter replaces the previous one on each selection. The view's
            // onAppDataLoaded is empty, so anything delivered there is dropped.
            presenter!!.loadAppData(activity, packageName, selectedPeriod)
            if (presenter != null) presenter!!.loadUsageList(activity, packageName, selectedPeriod)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Optionally handle no item selected
    }
}
