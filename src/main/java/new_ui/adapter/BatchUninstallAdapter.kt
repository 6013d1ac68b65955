/*
 * Shows installed apps as selectable rows for batch uninstall. It keeps a parallel BooleanArray of
 * checked flags and a deleteLists of the chosen BatchData entries. Row and checkbox taps both run
 * through onCheckClicked, which flips the flag, updates deleteLists and then notifies the
 * RecyclerViewClickListener, while selectAll and deselectAll change every row at once. The search
 * Filter matches app names against originalList, swaps the matches into dataList, resets the whole
 * selection and toggles the fragment's empty and content views. checkedStates needs one entry per
 * dataList row, so every method that replaces dataList also rebuilds it.
 */
package new_ui.adapter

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

import listener.RecyclerViewClickListener

import new_ui.fragment.BatchUninstallFragment

import utils.BatchData

@Suppress("UNCHECKED_CAST")
class BatchUninstallAdapter(
    private var fragment: Fragment,
    items: ArrayList<BatchData>,
    private var clickListener: RecyclerViewClickListener
) :
    RecyclerView.Adapter<BatchUninstallAdapter.CustomViewHolder>(), Filterable {

    /**
     * Rows currently shown; an adapter position indexes both this list and checkedStates.
     */
    private var dataList = ArrayList<BatchData>(items)

    // Unfiltered items that the search filter works on
    private var originalList = ArrayList<BatchData>(items)
    /**
     * Checked flag for each row of dataList by position; it is sized to match dataList here, in
     * updateList and in publishResults.
     */
    private var checkedStates = BooleanArray(items.size)
    /**
     * Set only by selectAll and cleared by deselectAll, updateList and a non-empty filter result,
     * so callers can read whether the last bulk action was a select-all.
     */
    var allSelected: Boolean = false
    private var filteredList = ArrayList<BatchData>()
    /**
     * Apps the user has checked, in the order they were checked; it is emptied whenever the
     * selection is reset.
     */
    val deleteLists = ArrayList<BatchData>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<BatchData>?) {
        if (list != null) {
            allSelected = false
            dataList = ArrayList(list)
            originalList = ArrayList(list)
            checkedStates = BooleanArray(list.size)
            deleteLists.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Only unchecked rows are added, so calling this twice does not duplicate entries in
     * deleteLists.
     */
    fun selectAll() {
        // For example, with three rows where row 1 is already checked, rows 0 and 2 are added and
        // deleteLists grows from one entry to three.
        getItemCount().let {
            for (i in 0 until it) {
                if (!checkedStates[i]) {
                    checkedStates[i] = true
                    getItem(i).let { appDetail -> deleteLists.add(appDetail) }
                }
            }

            allSelected = true
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deselectAll() {
        getItemCount().let { itSize ->
            for (i in 0 until itSize) {
                if (checkedStates[i]) {
                    checkedStates[i] = false
                }
            }
            // The list is emptied in one step rather than by removing entries row by row.
            deleteLists.clear()
            allSelected = false
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Per the Filter contract this runs off the main thread; it reads only originalList
             * and builds new lists, leaving any change to dataList to publishResults.
             */
            override fun performFiltering(query: CharSequence): FilterResults {
                val results = FilterResults()
                val filteredList = ArrayList<BatchData>()

                // An empty query returns all unfiltered items.
                if (query.isEmpty()) {
                    val allItems = ArrayList(originalList)
                    results.count = allItems.size
                    results.values = allItems
                } else {
                    // Matching is a case-insensitive substring test, so the query "CA" becomes
                    // "ca" and matches names such as "Camera" and "Calendar".
                    val queryString =
                        query.toString().lowercase()

                    for (index in originalList.indices) {

                        val item =
                            originalList[index].getAppName().toString().lowercase()

                        if (item.contains(queryString)) {
                            // Each match is a new BatchData copied field by field, so the filtered
                            // rows are not the same objects held in originalList.
                            val appDetail = BatchData()
                            appDetail.setAppName(originalList[index].getAppName())
                            appDetail.setAppSize(originalList[index].getAppSize())
                            appDetail.setPackageName(originalList[index].getPackageName())
                            appDetail.setVersionName(originalList[index].getVersionName())
                            appDetail.setInstallTime(originalList[index].getInstallTime())
                            appDetail.setAppIcon(originalList[index].getAppIcon())
                            filteredList.add(appDetail)
                            // count and values are set only once a match is found, so a query with
                            // no matches leaves values null and count 0, which publishResults
                            // treats as an empty result.
                            results.count = filteredList.size
                            results.values = filteredList
                        }
                    }
                }
                return results
            }

            override fun publishResults(query: CharSequence, results: FilterResults) {
                // Both branches cast fragment to BatchUninstallFragment to reach its binding; if
                // getBinding returns null, the safe calls skip the visibility changes.
                @Suppress("UNCHECKED_CAST")
                if (results.values == null && results.count <= 0) {
                    (fragment as BatchUninstallFragment).getBinding()?.emptyView?.visibility = View.VISIBLE
                    (fragment as BatchUninstallFragment).getBinding()?.contentView?.visibility = View.GONE
                    dataList.clear()
                    notifyDataSetChanged()
                } else {
                    // The results list itself becomes dataList, and any later filter pass builds a
                    // fresh list rather than changing this one.
                    dataList = results.values as ArrayList<BatchData>
                    // The selection is cleared and checkedStates is re-sized to the new row
                    // count, while originalList keeps the unfiltered items.
                    allSelected = false
                    checkedStates = BooleanArray(dataList.size)
                    deleteLists.clear()
                    notifyDataSetChanged()

                    (fragment as BatchUninstallFragment).getBinding()?.emptyView?.visibility = View.GONE
                    (fragment as BatchUninstallFragment).getBinding()?.contentView?.visibility = View.VISIBLE
                }

            }
        }

    }

    fun getItem(position: Int): BatchData = dataList[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val layout: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_batch_uninstaller,
                null
            )
        return CustomViewHolder(layout)
    }

    override fun onBindViewHolder(viewHolder: CustomViewHolder, position: Int) {
        getItem(position).let {
            viewHolder.appIcon.setImageDrawable(it.getAppIcon())
            viewHolder.appName.text = it.getAppName()
            viewHolder.appSize.text = it.getAppSize().toString()
            viewHolder.checkBox.isChecked = checkedStates[position]

            // Checked rows show the checkbox with the select background, and unchecked rows hide
            // it and use the unselect background; without a fragment context the background is set
            // to null.
            if (checkedStates[position]) {
                viewHolder.checkBox.visibility = View.VISIBLE
                viewHolder.rootLayout.background =
                    fragment.context?.let { context ->
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.round_button_select
                        )
                    }
            } else {
                viewHolder.checkBox.visibility = View.GONE
                viewHolder.rootLayout.background =
                    fragment.context?.let { context ->
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.round_button_unselect
                        )
                    }
            }

            // Both listeners are reattached on every bind and capture this bind's position and
            // item, which onCheckClicked uses as the row's index into checkedStates and as the
            // entry for deleteLists.
            viewHolder.checkBox.setOnClickListener { v -> onCheckClicked(position, it, viewHolder, v) }

            // A tap anywhere on the row is forwarded through performClick, which toggles the
            // checkbox and runs the same listener as a direct checkbox tap.
            viewHolder.container.setOnClickListener { v -> onRowClicked(viewHolder, v) }
        }
    }

    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val appIcon = itemView.findViewById<ImageView>(R.id.ivApp)
        val appName = itemView.findViewById<TextView>(R.id.tvAppName)
        val appSize = itemView.findViewById<TextView>(R.id.tvAppSize)
        val checkBox = itemView.findViewById<AppCompatCheckBox>(R.id.cb)
        /**
         * The row container's id is taken from app.pnd.adshandler.R, while the other views use the
         * app's R.
         */
        val container = itemView.findViewById<LinearLayout>(app.pnd.adshandler.R.id.ll)
        val rootLayout = itemView.findViewById<RelativeLayout>(R.id.rl)
    }

    private fun onRowClicked(viewHolder: CustomViewHolder, v: View?) {
        viewHolder.checkBox.performClick()
    }

    private fun onCheckClicked(
        position: Int, appDetail: BatchData, viewHolder: CustomViewHolder,
        v: View?
    ) {
        // v is the checkbox itself, and its isChecked already holds the new state when this
        // listener runs.
        val checkBx : CheckBox = v as CheckBox
        checkedStates[position] = checkBx.isChecked

        when (checkBx.isChecked) {
            true -> {
                deleteLists.add(appDetail)
                viewHolder.checkBox.visibility = View.VISIBLE
                viewHolder.rootLayout.background =
                    fragment.context?.let { context ->
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.round_button_select
                        )
                    }
            }
            else -> {
                // Unchecking removes the row's item from deleteLists, and the row stays in the
                // list with its checkbox hidden and the unselect background.
                deleteLists.remove(appDetail)
                viewHolder.checkBox.visibility = View.GONE
                viewHolder.rootLayout.background =
                    fragment.context?.let { context ->
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.round_button_unselect
                        )
                    }
            }
        }
        // The listener is told after deleteLists has changed, so it can read the new selection.
        clickListener.onItemClick(v, position)
    }

}
