/*
 * Shows a list of SensorsModel entries in which some entries stand for ad slots. Each entry's
 * viewType picks either an ad container row or a sensor name row, and unknown types fall back to a
 * sensor row. Binding dispatches on the holder's class rather than the view type.
 */
package new_ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.databinding.AdapterSensorsBinding
import app.quantum.supdate.databinding.AdsLayoutBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import new_ui.activity.ShowToolsActivity
import new_ui.model.SensorsModel

class SensorsAdapter(private val sensors: MutableList<out Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type 0 marks an ad slot and 1 marks a sensor row, matching SensorsModel.viewType
     * values.
     */
    private var adsViewType = 0
    private val sensorViewType = 1

    override fun getItemCount(): Int {
        return sensors.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every element, ad slots included, must be a SensorsModel, or this cast throws.
        return (sensors[position] as SensorsModel).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SensorsViewHolder -> {
                holder.bind(sensors[position] as SensorsModel)
            }
            is AdsViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType){
            sensorViewType -> {
                val binding = AdapterSensorsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SensorsViewHolder(binding)
            }
            adsViewType -> {
                val binding = AdsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdsViewHolder(binding)
                }
            else -> {
                val binding = AdapterSensorsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SensorsViewHolder(binding)
            }
        }

    }

    class SensorsViewHolder(
        var binding: AdapterSensorsBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(sensorsModel: SensorsModel) {
            binding.sensorText
                .text = sensorsModel.sensorName
        }
    }

    class AdsViewHolder(val binding: AdsLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {

            // Clearing first stops a recycled holder from piling up ad views on each rebind.
            binding.container
                .removeAllViews()
            binding.container
                .addView(AHandler.getInstance().getAdView(binding.container.context as ShowToolsActivity, EngineAnalyticsConstant.adPageName()))

        }
    }
}
