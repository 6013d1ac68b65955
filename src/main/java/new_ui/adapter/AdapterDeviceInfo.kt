/*
 * Builds a clickable list of device-info rows from two resource arrays read in parallel, so the
 * label and the icon at the same index form one row. Tapping a row passes that row's adapter
 * position to the callback given to the constructor. The caller then maps that number back to an
 * entry.
 */
package new_ui.adapter

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.quantum.supdate.R
import app.quantum.supdate.databinding.DeviceInfoAdapterBinding

class AdapterDeviceInfo(private val context: Context, val callback: (Int) -> Unit) : RecyclerView.Adapter<AdapterDeviceInfo.DeviceInfoViewHolder>() {
    private val items: Array<String?> = context.resources.getStringArray(R.array.device_info_items)
    /**
     * Icons are looked up by the same index as the labels. getResourceId returns 0 when the entry
     * at that index is not a resource.
     */
    private val icons: TypedArray = context.resources.obtainTypedArray(R.array.device_info_icons)

    override fun getItemCount(): Int {
        // The row count comes only from the label array, so the icon array must have at least as
        // many entries.
        return items.size
    }

    override fun onBindViewHolder(holder: DeviceInfoViewHolder, position: Int) {
        // The !! throws if the label at this position is null.
        holder.bind(items[position]!!, icons.getResourceId(position, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceInfoViewHolder {
        val binding: DeviceInfoAdapterBinding = DeviceInfoAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return DeviceInfoViewHolder(binding, this);
    }

    class DeviceInfoViewHolder(var binding: DeviceInfoAdapterBinding, adapter: AdapterDeviceInfo) : ViewHolder(binding.root) {
        private var adapter: AdapterDeviceInfo

        init {
            this.adapter = adapter;
        }

        fun bind(text: String, icon: Int) {
            binding.deviceInfoText.setText(text);
            binding.deviceInfoImage.setImageResource(icon);
            // A new listener is set on every bind and replaces the one from the row this holder
            // showed before.
            binding.root.setOnClickListener(View.OnClickListener { view -> onItemClicked(this, view) });
        }

        companion object {
            fun onItemClicked(viewHolder: DeviceInfoViewHolder, view: View?) {
                // The position is read at click time rather than at bind time, so it reflects
                // where the holder sits when it is tapped.
                viewHolder.adapter.callback.invoke(viewHolder.absoluteAdapterPosition);
            }
        }
    }

}
