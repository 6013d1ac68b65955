/*
 * Shows a list of sensor names that may be mixed with ad cells, where each model carries its own
 * view type. The adapter reports that model value as the row type, and onCreateViewHolder turns it
 * into a sensor holder or an ad holder. onBindViewHolder then dispatches on the holder's class
 * rather than on the type number.
 */
package app.quantum.supdate.new_ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.databinding.AdapterSensorsBinding
import app.quantum.supdate.databinding.AdsLayoutBinding
import app.quantum.supdate.new_ui.model.SensorsModel

class SensorsAdapter(private val sensors: List<SensorsModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sensorsViewType = 1
    private val adsViewType = 0

    override fun getItemCount(): Int {
        return sensors.size
    }

    /**
     * The type comes straight from the model, so the caller's list decides where ad rows go. A
     * value of 1 means a sensor row and 0 means an ad row.
     */
    override fun getItemViewType(position: Int): Int {
        return sensors[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SensorsViewHolder) {
            holder.bind(sensors[position])
        }
        if (holder is AdsViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            sensorsViewType -> {
                SensorsViewHolder(
                    AdapterSensorsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            adsViewType -> {
                AdsViewHolder(
                    AdsLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> {
                // Any other type number falls back to a sensor row, so onBindViewHolder still
                // fills it with that model's sensor name.
                SensorsViewHolder(
                    AdapterSensorsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

    }

    class SensorsViewHolder(private val adapterSensorsBinding: AdapterSensorsBinding) :
        RecyclerView.ViewHolder(adapterSensorsBinding.root) {
        fun bind(sensorsModel: SensorsModel) {
            adapterSensorsBinding.sensorText.text = sensorsModel.sensorName
        }
    }

    class AdsViewHolder(private val binding: AdsLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {

        }
    }
}
