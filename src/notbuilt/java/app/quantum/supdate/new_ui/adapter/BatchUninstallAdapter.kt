/*
 * Drives a selectable, searchable list of apps for batch uninstall. Rows come from displayList,
 * while allItems keeps the full set so that each search query scans every app. checkedStates is a
 * per-position flag array over displayList, and selectedItems holds the chosen BatchData objects.
 * Tapping a row or its check box flips the flag, updates the row's look and reports the tap to the
 * listener. Each non-empty search result goes through updateList, just as a new list from the
 * caller does, and that resets all selection state.
 */
package app.quantum.supdate.new_ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.listener.RecyclerViewClickListener
import app.quantum.supdate.new_ui.fragment.BatchUninstallFragment
import app.quantum.supdate.utils.BatchData

@SuppressLint("NotifyDataSetChanged")
class BatchUninstallAdapter(
    private val fragment: Fragment,
    dataList: ArrayList<BatchData>,
    private val listener : RecyclerViewClickListener
) :
    RecyclerView.Adapter<BatchUninstallAdapter.CustomViewHolder>(), Filterable {

    private var filteredItems: ArrayList<BatchData>? = null
    private val selectedItems: ArrayList<BatchData> = ArrayList()
    /**
     * Indexed by adapter position in displayList, so it must be resized whenever displayList
     * changes; updateList does this.
     */
    private var checkedStates: BooleanArray? = BooleanArray(dataList.size)
    var isSelectionMode = false

    /**
     * Both lists start as copies, so later changes to the caller's dataList do not show here.
     */
    private var displayList: ArrayList<BatchData>? = ArrayList(dataList)
    private var allItems: ArrayList<BatchData>? =
        ArrayList(dataList)

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val appIcon: ImageView = view.findViewById(R.id.ivApp)
        val appName: TextView = view.findViewById(R.id.tvAppName)
        val appSize: TextView = view.findViewById(R.id.tvAppSize)
        val checkBox: AppCompatCheckBox = view.findViewById(R.id.cb)
        val container: LinearLayout = view.findViewById(R.id.ll)
        val backgroundLayout: RelativeLayout = view.findViewById(R.id.rl)

    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                val filteredItems = ArrayList<BatchData>()
                // An empty query returns every item in allItems, without searching.
                if (constraint.isEmpty()) {
                    filterResults.count = allItems!!.size
                    filterResults.values = allItems
                    return filterResults
                }
                val filterPattern: String = constraint.toString().lowercase()
                // Copy every item whose name contains the pattern into filteredItems
                for (i in allItems!!.indices) {
                    val item = allItems!![i].appName.toString().lowercase()
                    if (item.contains(filterPattern)) {
                        // Matches are new BatchData objects carrying only these six fields, so
                        // they are not the same instances held in allItems.
                        val data = BatchData()
                        data.appName = allItems!![i].appName
                        data.appSize = allItems!![i].appSize
                        data.installDate = allItems!![i].installDate
                        data.versionName = allItems!![i].versionName
                        data.packageName = allItems!![i].packageName
                        data.appIcon = allItems!![i].appIcon
                        filteredItems?.add(data)
                        filterResults.count = filteredItems!!.size
                        filterResults.values = filteredItems
                    }
                }
                // If nothing matched, values stays null and count stays 0. For example, with apps
                // Maps and Clock, the query "zz" yields no list, while "ma" yields a one-item list
                // with count 1.
                return filterResults
            }

            /**
             * Requires fragment to be a BatchUninstallFragment, and the cast throws otherwise. The
             * null-and-zero case shows the no-data text and empties displayList without touching
             * the selection state.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                val values = results.values
                if (values == null && results.count <= 0) {
                    val binding = (fragment as BatchUninstallFragment).binding
                    binding?.noDataText?.visibility = View.VISIBLE
                    val binding1 = (fragment as BatchUninstallFragment).binding
                    binding1?.recyclerView?.visibility = View.GONE
                    displayList?.clear()
                    notifyDataSetChanged()
                }else{
                    // values is an ArrayList<BatchData> here because performFiltering only ever
                    // sets it to allItems or to its own match list.
                    displayList = values as ArrayList<BatchData>
                    // updateList also clears checkedStates and selectedItems; allItems is kept
                    // so later queries still search every item.
                    val all = allItems
                    updateList(displayList)
                    allItems = all
                    val binding = (fragment as BatchUninstallFragment).binding
                    binding?.noDataText?.visibility = View.GONE
                    val binding1 = (fragment as BatchUninstallFragment).binding
                    binding1?.recyclerView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return displayList!!.size
    }

    val selectedItemsList: ArrayList<BatchData>
        get() = selectedItems

    fun getItem(i: Int): BatchData {
        return displayList!![i]
    }

    /**
     * The row's look follows checkedStates at this position: checked rows show the check box and
     * the select background, and unchecked rows hide the box.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val item = getItem(position)
        holder.appIcon.setImageDrawable(item.appIcon)
        holder.appName.text =  item.appName
        holder.appSize.text =  item.appSize.toString()
        holder.checkBox.isChecked = checkedStates!![position]

        if (checkedStates!![position]) {
            holder.checkBox.visibility = View.VISIBLE
           holder.backgroundLayout.background = fragment.context?.let { ContextCompat.getDrawable(it,R.drawable.round_button_select) }
        } else {
            holder.checkBox.visibility = View.GONE
            holder.backgroundLayout.background = fragment.context?.let { ContextCompat.getDrawable(it,R.drawable.round_button_unselect) }

        }

        // Listeners are set again on every bind and capture this bind's position and item;
        // onItemChecked writes to that index.
        holder.checkBox.setOnClickListener { onItemChecked(position, item, holder, it) }
        holder.container.setOnClickListener { onRowClick(holder, it) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_batch_uninstaller, null)
        return CustomViewHolder(view)
    }

    private fun onItemChecked(
        index: Int,
        appDetail: BatchData,
        holder: CustomViewHolder,
        view: View?
    ) {
        // The check box has already toggled itself before its click listener runs, so isChecked is
        // the new state.
        checkedStates!![index] = (view as CheckBox).isChecked

        if (view.isChecked) {
            selectedItems.add(appDetail)
            holder.checkBox.visibility = View.VISIBLE
            holder.backgroundLayout.background = fragment.context?.let { ContextCompat.getDrawable(it,R.drawable.round_button_select) }
        } else {
            selectedItems.remove(appDetail)
            holder.checkBox.visibility = View.GONE
            holder.backgroundLayout.background = fragment.context?.let { ContextCompat.getDrawable(it,R.drawable.round_button_unselect) }

        }

        // The listener receives the check box view and the position, after the selection state and
        // the row's look are updated.
        listener.onItemClick(view,index)

    }




    /**
     * performClick on the check box toggles it and triggers its click listener, so a row tap goes
     * through onItemChecked in the same way as a direct tap on the box.
     */
    private fun onRowClick(holder: CustomViewHolder, view: View?) {
        holder.checkBox.performClick()
    }

    /**
     * Only unchecked rows are added to selectedItems, so calling this twice adds no duplicates. It
     * covers displayList only, not items of allItems hidden by a search.
     */
    fun selectAll() {
        for (i in 0 until itemCount) {
            if (!checkedStates!![i]) {
                checkedStates!![i] = true
                selectedItems.add(getItem(i))
            }
        }
        isSelectionMode = true
        notifyDataSetChanged()
    }

    /**
     * Resets every flag and empties selectedItems, then rebinds all rows so that they show the
     * unselected look.
     */
    fun clearSelection() {
        for (i in 0 until itemCount) {
            if (checkedStates!![i]) {
                checkedStates!![i] = false
            }
        }
        selectedItems.clear()
        isSelectionMode = false
        notifyDataSetChanged()

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<BatchData>?) {
        if (list != null) {
            isSelectionMode = false
            displayList = ArrayList(list)
            allItems = ArrayList(list)
            checkedStates = BooleanArray(list.size)
            selectedItems.clear()
        }
        notifyDataSetChanged()

    }


}
