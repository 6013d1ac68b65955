/*
 * Lists camera properties as key/value rows, one CameraInfo per row, from a list supplied when the
 * adapter is built.
 */
package new_ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.databinding.CameraAdapterLayoutBinding

import new_ui.model.CameraInfo

class CameraAdapter(private var rearCameraList: List<CameraInfo>) :
    RecyclerView.Adapter<CameraAdapter.RearCameraViewHolder>() {

    override fun getItemCount(): Int = rearCameraList.size

    override fun onBindViewHolder(holder: RearCameraViewHolder, position: Int) {
        val rearCameraInfo: CameraInfo = rearCameraList[position]
        holder.bind(rearCameraInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RearCameraViewHolder {
        // The binding is inflated against the parent with attachToParent false, so the row gets
        // layout params from the RecyclerView while the RecyclerView itself adds the view.
        val itemView = CameraAdapterLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return RearCameraViewHolder(itemView)
    }

    class RearCameraViewHolder(val binding: CameraAdapterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both texts are replaced on every bind, so a recycled holder never shows a previous row's
         * key or value.
         */
        fun bind(rearCameraInfo: CameraInfo) {
            binding.textValue.text = rearCameraInfo.value
            binding.textKey.text = rearCameraInfo.key
        }
    }
}
