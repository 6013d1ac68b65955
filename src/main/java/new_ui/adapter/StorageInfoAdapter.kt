/*
 * Shows one storage row per entry of the storage_items string array, pairing it with the icon at
 * the same index in storage_icons and the StorageModel at the same index in differentSizesList.
 * Each row shows name(percent%), the icon and the size text.
 */
package new_ui.adapter

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.R
import app.quantum.supdate.databinding.AdapterStorageInfoBinding

import new_ui.model.StorageModel

class StorageInfoAdapter(
    private val mContext: Context,
    private val differentSizesList: MutableList<StorageModel>
) :
    RecyclerView.Adapter<StorageInfoAdapter.StorageInfoViewHolder>() {

    private var itemNames: Array<String> = mContext.resources.getStringArray(R.array.storage_items)
    /**
     * This typed array is recycled in onDetachedFromRecyclerView.
     */
    private val itemIcons: TypedArray = mContext.resources.obtainTypedArray(R.array.storage_icons)


    inner class StorageInfoViewHolder(private val binding: AdapterStorageInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(itemName: String, imagePath: Int, storageModel: StorageModel) {
            // Example: name Apps with percent 40 gives Apps(40%).
            binding.nameText.text = "$itemName(${storageModel.percent}%)"
            binding.icon.setImageResource(imagePath)
            binding.sizeText.text = storageModel.size
        }
    }

    override fun getItemCount(): Int {
        // The count comes from the names array, so differentSizesList needs at least that many
        // entries or onBindViewHolder throws IndexOutOfBoundsException.
        return itemNames.size
    }

    override fun onBindViewHolder(holder: StorageInfoViewHolder, position: Int) {
        // A missing icon entry yields resource id 0.
        holder.bind(itemNames[position], itemIcons.getResourceId(position, 0),differentSizesList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageInfoViewHolder {
        val binding = AdapterStorageInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StorageInfoViewHolder(binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemIcons.recycle()
    }

}
