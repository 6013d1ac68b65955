/*
 * Shows the dashboard tools from two resource arrays, a name array and a parallel icon array, both
 * read once at construction. Each holder binds itself by its own layoutPosition and reports taps
 * to the RecyclerViewClickListener with that same position.
 */
package new_ui.adapter

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.R
import app.quantum.supdate.databinding.AdapterDashboardToolsBinding

import listener.RecyclerViewClickListener

class DashboardToolsAdapter(
    private var context: Context,
    var clickListener: RecyclerViewClickListener
) : RecyclerView.Adapter<DashboardToolsAdapter.CustomViewHolder>() {

    private val toolNames: Array<String> = context.resources.getStringArray(R.array.dashboard_tool)
    /**
     * Indexed by the same position as toolNames, so both arrays need the same order, while the row
     * count comes from toolNames alone.
     */
    val toolIcons: TypedArray =
        context.resources.obtainTypedArray(R.array.dashboard_icons)

    override fun getItemCount(): Int = toolNames.size

    override fun onBindViewHolder(viewHolder: CustomViewHolder, position: Int) {
        viewHolder.bindTool()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val layout: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_dashboard_tools, null)
        return CustomViewHolder(layout)
    }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: AdapterDashboardToolsBinding = AdapterDashboardToolsBinding.bind(itemView)

        /**
         * Reads the holder's layoutPosition rather than the position argument given to
         * onBindViewHolder.
         */
        fun bindTool() {
            binding.ivTool.setImageDrawable(toolIcons.getDrawable(layoutPosition))
            binding.tvTool.text = toolNames[layoutPosition]
            itemView.setOnClickListener { v-> onToolClicked(this@DashboardToolsAdapter, this,v) }
        }

    }

    private fun onToolClicked(
        adapter: DashboardToolsAdapter,
        customViewHolder: CustomViewHolder, v: View?
    ) {
        // layoutPosition is read when the tap happens, not when the row was bound.
        adapter.clickListener.onItemClick(v, customViewHolder.layoutPosition)
    }


}
