/*
 * Lists storage categories in a RecyclerView. Each row pairs a label from the storage_items array
 * with the icon at the same index in storage_icons and the StorageModel at the same index in
 * differentSizesList. The row count comes from the labels alone, so the icons and
 * differentSizesList need at least as many entries.
 */
package app.quantum.supdate.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.R
import app.quantum.supdate.databinding.AdapterStorageInfoBinding
import app.quantum.supdate.new_ui.model.StorageModel

class StorageInfoAdapter(var mContext: Context, var differentSizesList: List<StorageModel>) : RecyclerView.Adapter<StorageInfoAdapter.StorageInfoViewHolder>() {
    private val labels: Array<String> =mContext.resources.getStringArray(R.array.storage_items)
    private val iconArray = mContext.resources.obtainTypedArray(R.array.storage_icons)
    override fun getItemCount(): Int {
        return labels.size
    }

    override fun onBindViewHolder(holder: StorageInfoViewHolder, position: Int) {
        // An index with no icon entry yields resource id 0.
        val item = iconArray.getResourceId(position, 0)
        holder.bind(labels[position],item,differentSizesList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageInfoViewHolder {
        val binding = AdapterStorageInfoBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return StorageInfoViewHolder(binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Releases the typed icon array once the adapter is detached from its RecyclerView.
        iconArray.recycle()
    }


    inner class StorageInfoViewHolder(val binding: AdapterStorageInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(name: String, icon: Int, storageModel: StorageModel){
            // Example: label "Images" with percentage 42 shows "Images(42%)".
            binding.nameText.text = "$name(${storageModel.percentage}%)"
            binding.icon.setImageResource(icon)
            binding.sizeText.text = storageModel.size
        }


    }
}
