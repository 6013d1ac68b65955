/*
 * Feeds a RecyclerView with one row per entry of the device_info_items string array, pairing each
 * name with the icon at the same index of the device_info_icons typed array. A row click passes
 * that row's adapter position to callback. The TypedArray is recycled when the last attached
 * RecyclerView detaches and obtained again on the next attach. attachedViews counts the
 * attachments, and iconsRecycled records whether itemIcons is currently recycled.
 */
package app.quantum.supdate.new_ui.adapter

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.databinding.DeviceInfoAdapterBinding

class AdapterDeviceInfo(mContext: Context, val callback: (Int) -> Unit) :
    RecyclerView.Adapter<AdapterDeviceInfo.DeviceInfoViewHolder>() {
    var context: Context = mContext
    var itemNames: Array<String> = mContext.resources.getStringArray(R.array.device_info_items)
    var itemIcons: TypedArray = this.context.resources.obtainTypedArray(R.array.device_info_icons)
    private var attachedViews = 0
    private var iconsRecycled = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Post-increment compares the count from before this attach. So only the first attach (0
        // to 1) reloads the array, and only if a detach had recycled it.
        if (attachedViews++ == 0 && iconsRecycled) {
            itemIcons = context.resources.obtainTypedArray(R.array.device_info_icons)
            iconsRecycled = false
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Pre-decrement compares the count after this detach, so recycling happens only when it
        // reaches 0.
        if (--attachedViews == 0 && !iconsRecycled) {
            itemIcons.recycle()
            iconsRecycled = true
        }
    }

    override fun getItemCount(): Int {
        return itemNames.size
    }

    override fun onBindViewHolder(holder: DeviceInfoViewHolder, position: Int) {
        // getResourceId yields 0 when the icons array has no resource at this index, for example
        // when it is shorter than the names array.
        holder.bind(itemNames[position], itemIcons.getResourceId(position, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterDeviceInfo.DeviceInfoViewHolder {
        val binding = DeviceInfoAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceInfoViewHolder(binding, this)
    }

    class DeviceInfoViewHolder(private val deviceInfoAdapterBinding: DeviceInfoAdapterBinding, private val adapterDeviceInfo: AdapterDeviceInfo) :
        RecyclerView.ViewHolder(deviceInfoAdapterBinding.root) {

        fun bind(itemName: String, itemIcon: Int) {
            deviceInfoAdapterBinding.deviceInfoText.text = itemName
            deviceInfoAdapterBinding.deviceInfoImage.setImageResource(itemIcon)
            itemView.setOnClickListener {
                // The position is read when the row is clicked, not when it is bound, so it
                // follows later moves of the row.
                adapterDeviceInfo.callback.invoke(absoluteAdapterPosition)
            }
        }
    }
}
