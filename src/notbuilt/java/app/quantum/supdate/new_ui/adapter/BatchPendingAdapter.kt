/*
 * Shows a list of batch entries in a RecyclerView, one row per BatchData with its icon and name.
 * Each time a row is bound, the holder asks UpdateUtils whether that entry's package is still
 * installed and picks the matching background and action icon, so the state shown reflects the
 * device at bind time rather than when the list was built. The list passed in is held by reference
 * and is not copied or changed here.
 */
package app.quantum.supdate.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.databinding.AdapterBatchPendingBinding
import app.quantum.supdate.utils.BatchData
import app.quantum.supdate.utils.UpdateUtils

class BatchPendingAdapter(var mContext: Context, dataList: ArrayList<BatchData>) :
    RecyclerView.Adapter<BatchPendingAdapter.BatchViewHolder>() {

    private var batches: ArrayList<BatchData> = dataList

    /**
     * Inner class so that bind can reach the adapter's mContext for the install check and the
     * drawable lookups.
     */
    inner class BatchViewHolder(private val binding: AdapterBatchPendingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(batchData: BatchData) {
            binding.appIcon.setImageDrawable(batchData.appIcon)
            binding.nameText.text = batchData.appName
            // App still installed: show progress, otherwise show it as removed
            if (UpdateUtils.isAppInstalled(mContext, batchData.packageName)) {
                binding.contentLayout.background = ContextCompat.getDrawable(mContext, R.drawable.round_batch_progress)
                binding.actionIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_batch_progress))
            } else {
                binding.contentLayout.background = ContextCompat.getDrawable(mContext, R.drawable.round_batch_delete)
                binding.actionIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_batch_delete))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val binding = AdapterBatchPendingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BatchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val sessionInfo = batches[position]
        holder.bind(sessionInfo)
    }

    override fun getItemCount(): Int {
        return batches.size
    }

}
