/*
 * Lists camera details as key and value text rows in a RecyclerView, one row per CameraInfo entry.
 * The list is fixed at construction and the adapter offers no way to replace it, so the row count
 * always equals that list's size.
 */
package app.quantum.supdate.new_ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.databinding.CameraAdapterLayoutBinding
import app.quantum.supdate.new_ui.model.CameraInfo

class CameraAdapter(private val rearCameraList: List<CameraInfo>) : RecyclerView.Adapter<CameraAdapter.RearCameraViewHolder>() {

    class RearCameraViewHolder(val binding: CameraAdapterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(cameraInfo: CameraInfo) {
            binding.textValue.text = cameraInfo.value
            binding.textKey.text = cameraInfo.key
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RearCameraViewHolder {
        // Passing parent with attachToRoot false lets the row use the parent's layout params while
        // RecyclerView does the attaching.
        val binding = CameraAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RearCameraViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RearCameraViewHolder, position: Int) {
        val cameraInfo = rearCameraList[position]
        holder.bind(cameraInfo)
    }

    override fun getItemCount(): Int {
        return rearCameraList.size
    }
}
