/*
 * Lists every sensor the device reports in a RecyclerView, with an ad banner above it.
 * onViewCreated adds the banner and reads all sensors through getSensors. It turns each sensor
 * name into a SensorsModel, inserts one blank entry and attaches a SensorsAdapter with a vertical
 * LinearLayoutManager.
 */
package new_ui.fragment

import android.content.Context
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentSensorsBinding
import engine.app.analytics.EngineAnalyticsConstant
import new_ui.adapter.SensorsAdapter
import new_ui.model.SensorsModel

class SensorsFragment : BaseFragment(R.layout.fragment_sensors) {
    private var binding: FragmentSensorsBinding? = null
    private var context: Context? = null // Member variable to store context
    private var adapter: SensorsAdapter? = null
    private var sensors: MutableList<SensorsModel>? = null

    fun getSensors(): List<Sensor>? {
        val mSensorManager: SensorManager =
            getActivity()?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Sensor.TYPE_ALL returns sensors of every type in one list.
        return mSensorManager.getSensorList(Sensor.TYPE_ALL)
    }

    override fun onAttach(context: Context) {
        if (this.context == null) { // Assign context only if it's not already set
            this.context = context
        }
        super.onAttach(context)
    }
    /**
     * Offsets each item by margin pixels at the top, left and right and leaves the bottom at 0.
     * Because margin starts at 0, no space is added until it is set.
     */
    class MarginItemDecoration : RecyclerView.ItemDecoration() {
        var margin:Int = 0
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = margin
            outRect.left = margin
            outRect.right = margin
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSensorsBinding.bind(view)
        binding?.adsBanner?.addView(
            getBanner(
                EngineAnalyticsConstant.getSensorsPageName()
            )
        )

        // A fresh list is built on each onViewCreated, so recreating the view does not duplicate
        // the entries.
        sensors = mutableListOf<SensorsModel>()
        getSensors()?.forEach {
            sensors?.add(SensorsModel(it.name))
        }
        // The empty entry goes at index 1, just after the first sensor. With no sensors in the
        // list it goes at index 0.
        sensors?.add(
            minOf(1, sensors?.size ?: 0), SensorsModel("", 0)
        )
        // sensors was just assigned a list, so the return branch is not taken on this path.
        adapter = SensorsAdapter(sensors ?: return)

        binding?.sensorsRecyclerView?.layoutManager =  LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.sensorsRecyclerView?.adapter = adapter
    }
}
