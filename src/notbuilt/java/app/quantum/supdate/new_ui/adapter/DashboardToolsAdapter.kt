/*
 * Shows a fixed list of dashboard tools built from two parallel resource arrays, names and icons,
 * matched by index. The item count comes from the names array, and each bound row reads the icon
 * and name at its layout position. A tap on a row passes the view and that position to the
 * listener.
 */
package app.quantum.supdate.new_ui.adapter

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.databinding.AdapterDashboardToolsBinding
import app.quantum.supdate.listener.RecyclerViewClickListener

class DashboardToolsAdapter(
    private val context: Context,
    val listener: RecyclerViewClickListener
) : RecyclerView.Adapter<DashboardToolsAdapter.CustomViewHolder>() {

    private val toolNames = context.resources.getStringArray(R.array.dashboard_tool)
    /**
     * Kept as a TypedArray for the adapter's life so that bind2 can read a drawable by index. It
     * needs at least as many entries as toolNames, because every row looks up its own index here.
     */
    val icons: TypedArray = context.resources.obtainTypedArray(R.array.dashboard_icons)

    override fun getItemCount() = toolNames.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_dashboard_tools, null)
        )
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind2()
    }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = AdapterDashboardToolsBinding.bind(itemView)

        fun bind2() {
            binding.appIcon.setImageDrawable(icons.getDrawable(layoutPosition))
            binding.nameText.text = toolNames[layoutPosition]
            itemView.setOnClickListener { v ->
                listener.onItemClick(
                    v,
                    layoutPosition
                )
            }
        }
    }
}
