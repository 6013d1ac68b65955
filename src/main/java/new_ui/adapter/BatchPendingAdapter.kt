/*
 * Lists BatchData entries with their icon and name, plus a status badge. The badge is chosen on
 * each bind by whether the entry's package is installed at that moment: installed entries get the
 * progress drawables, all others get the delete drawables. The list is kept by reference, not
 * copied, so changes the caller makes show up once the adapter is notified.
 */
package new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.databinding.AdapterBatchPendingBinding
import utils.BatchData
import utils.UpdateUtils

class BatchPendingAdapter(mContext: Context, dataList: ArrayList<BatchData>) :
    RecyclerView.Adapter<BatchPendingAdapter.BatchViewHolder>() {
    val context: Context
    private val dataList: ArrayList<BatchData>

    init {
        context = mContext
        // The caller's list is stored as it is, so the caller and this adapter share the same
        // list.
        this.dataList = dataList
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val batchData = dataList[position]
        holder.bind(batchData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val binding = AdapterBatchPendingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BatchViewHolder(binding)
    }

    inner class BatchViewHolder(var binding: AdapterBatchPendingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(batchData: BatchData) {
            binding.ivAppIcon.setImageDrawable(batchData.getAppIcon())
            binding.tvAppName.setText(batchData.getAppName())

            // Install state is checked whenever a row binds, so a change appears only after that
            // row is bound again.
            if (UpdateUtils.isAppInstalled(context, batchData.getPackageName())) {
                binding.statusLayout.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.round_batch_progress
                    )
                )
                binding.ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_batch_progress
                    )
                )
            } else {
                binding.statusLayout.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.round_batch_delete
                    )
                )
                binding.ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_batch_delete
                    )
                )
            }
        }
    }
}
