/*
 * Lists the name of each sensor the device reports in a vertical recycler view. onViewCreated
 * builds a fresh list on every call, fills it from SensorManager, inserts one extra blank entry
 * and hands the list to SensorsAdapter. A nested item decoration can add equal top, left and right
 * spacing around each item.
 */
package app.quantum.supdate.new_ui.fragment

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
import app.quantum.supdate.new_ui.adapter.SensorsAdapter
import app.quantum.supdate.new_ui.model.SensorsModel

class SensorsFragment : BaseFragment(R.layout.fragment_sensors) {
    private var binding: FragmentSensorsBinding? = null
    private var attachedContext: Context? = null
    private var adapter: SensorsAdapter? = null
    private var sensorModels: MutableList<SensorsModel>? = null

    override fun onAttach(context: Context) {
        if (attachedContext == null)
            attachedContext = context

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSensorsBinding.bind(view)

        //Prepare an empty list
        sensorModels = arrayListOf()

        //Get sensors list
        getSensors()?.let { sensors ->
            for (i in sensors.indices) {
                sensorModels?.add(SensorsModel(sensors[i].name))
            }
        }

        //Extra empty entry at position 1, or at position 0 when the list is empty
        sensorModels?.let { it.add(minOf(1, it.size), SensorsModel("", 0)) }

        sensorModels?.let {
            adapter = SensorsAdapter(it)
            binding?.sensorsRecyclerView?.layoutManager =
                LinearLayoutManager(attachedContext, RecyclerView.VERTICAL, false)
            binding?.sensorsRecyclerView?.adapter = adapter

        }

    }

    private fun getSensors(): List<Sensor>? {
        // The cast fails when activity is null, so this must run only while the fragment is
        // attached to an activity.
        val sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        return sensorManager.getSensorList(Sensor.TYPE_ALL)
    }

    class MarginItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Pixel gap set on the top, left and right of each item; it stays 0 until assigned, and no
         * bottom offset is set.
         */
        var spacing = 0
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            outRect.top = spacing
            outRect.left = spacing
            outRect.right = spacing
        }
    }

}
