/*
 * Shows installed apps in a grid, each row with an icon, a name and a check or update button.
 * Binding a row whose version check is pending starts a fetch through AppPackageManager, with the
 * adapter as listener. onVersionFetched writes the fetched version, size and status into the
 * matching item and redraws that row. Search runs through getFilter, which matches names in
 * allItems, replaces items, and toggles the fragment's progress and list views. Clicks pass the
 * bound position to the click listener.
 */
package app.quantum.supdate.new_ui.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.listener.RecyclerViewClickListener
import app.quantum.supdate.new_ui.fragment.SoftwareUpdateFragment
import app.quantum.supdate.utils.AppDetail
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener

/**
 * publishResults casts the fragment to SoftwareUpdateFragment, so filtering needs that fragment
 * type.
 */
class SoftwareGridAdapter(
    context: Fragment,
    list: ArrayList<AppDetail>,
    recyclerViewClickListener: RecyclerViewClickListener,
    type: String
) :
    RecyclerView.Adapter<SoftwareGridAdapter.CustomViewHolder>(), Filterable,
    AppVersionListener {

    /**
     * The list the grid shows; the filter and updateItems replace it.
     */
    private var items: ArrayList<AppDetail>
    /**
     * A separate list over the same AppDetail objects as items, so status set through items also
     * shows here; the filter always searches this list.
     */
    private var allItems: ArrayList<AppDetail>
    private var filteredItems: ArrayList<AppDetail>? = null
    private var fragment: Fragment
    private var clickListener: RecyclerViewClickListener
    private var adapterType: String = ""
    /**
     * Only key presence is checked; a key is added once per package and never removed.
     */
    private var positionMap: HashMap<String, Int> = LinkedHashMap()

    private fun onItemClick(adapter: SoftwareGridAdapter,position: Int, v: View) {
        adapter.clickListener!!.onItemClick(v, position)
    }

    init {
        this.fragment = context
        this.clickListener = recyclerViewClickListener
        this.adapterType = type
        this.items = ArrayList(list)
        this.allItems = ArrayList(list)
    }

    // Stores the fetched store version and marks the item as updatable when it differs from the installed one
    override fun onVersionFetched(version: String?, packageName: String?,size : Long,url : String?,found : Boolean) {
        // The map records packages whose check was started; results are written to the item
        // with that package in the current list.
        if(positionMap.containsKey(packageName!!)){
            // The item is found by package name, not by stored position, so it is the package's
            // row in the current list.
            val i = items.indexOfFirst { it.getPkgName() == packageName }
            // Callbacks for packages not in the current list are dropped, for example after a
            // search has shrunk the list.
            if(i >= 0 && i < items.size) {
                items!![i].setLatestVersion(version)
                items!![i].setAppSize(size)
                // A null or empty version still stores version and size but leaves the status as
                // it was. With installed "1.2", fetched "1.3" gives UpdateAvailable, while "1.2"
                // or "Varies with device" gives UpdateCheck.
                if (version != null && version.isNotEmpty()) {
                    if (version != "Varies with device") {
                        if (version != items!![i].getCurrentVersion()) {
                            items!![i].setUpdateStatus("UpdateAvailable")
                        } else {
                            items!![i].setUpdateStatus("UpdateCheck")
                        }
                    } else {
                        items!![i].setUpdateStatus("UpdateCheck")
                    }
                }
                // Only this row is redrawn; onBindViewHolder turns the status into the button
                // label.
                notifyItemChanged(i)
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this on a worker thread and publishResults on the main thread.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val filtered = ArrayList<AppDetail>()
                // An empty query returns allItems.
                if (constraint.length == 0) {
                    results.count = allItems!!.size
                    results.values = allItems
                } else {
                    // Matching is a case-insensitive substring test, so "chr" matches "Chrome".
                    val searchStr = constraint.toString().lowercase()
                    for (i in allItems!!.indices) {
                        val data = allItems!![i].getAppName().toString().lowercase()
                        if (data.contains(searchStr)) {
                            // Matches are new objects holding only name, version code, dates,
                            // package and icon, so fetched version, size and status are not
                            // copied.
                            val filterData = AppDetail()
                            filterData.setAppName(allItems!![i].getAppName())
                            filterData.setVersionCode(allItems!![i].getVersionCode())
                            filterData.setInstallDate(allItems!![i].getInstallDate())
                            filterData.setLastUpdateDate(allItems!![i].getLastUpdateDate())
                            filterData.setPkgName(allItems!![i].getPkgName())
                            filterData.setAppIcon(allItems!![i].getAppIcon())
                            filtered.add(filterData)
                            // With no match, values stays null and count 0, which publishResults
                            // treats as an empty result.
                            results.count = filtered.size
                            results.values = filtered
                        }
                    }
                }
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // An empty result shows the progress view, hides the list and empties items.
                if (results.values == null && results.count <= 0) {
                    (fragment as SoftwareUpdateFragment).progressView?.visibility = View.VISIBLE
                    (fragment as SoftwareUpdateFragment).recyclerView?.visibility = View.GONE
                    items?.clear()
                    notifyDataSetChanged()
                    return
                } else {
                    items = results.values as ArrayList<AppDetail>
                    // With an empty query the values are allItems itself; updateItems copies them,
                    // so later changes to items leave allItems as it is.
                    updateItems(results.values as ArrayList<AppDetail>)
                }
                (fragment as SoftwareUpdateFragment).progressView?.visibility =
                    View.GONE
                (fragment as SoftwareUpdateFragment).recyclerView?.visibility =
                    View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): AppDetail? {
        return items?.get(position)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val padEntry: AppDetail? = getItem(position)
        if (padEntry != null) {
            holder.icon.setImageDrawable(padEntry.getAppIcon())
            holder.appName.setText(padEntry.getAppName())
            // The flag lives on the item and is cleared before the fetch, so a rebind does not
            // start a second fetch.
            if (padEntry.isVersionCheckPending()) {
                padEntry.setVersionCheckPending(false)
                if(!positionMap.containsKey(padEntry.getPkgName())){
                    positionMap.put(padEntry.getPkgName(),position)
                }
                Log.e("SoftwareGridAdapter", "Update Version position "+padEntry.getPkgName()+" "+position)
                try {
                    // If starting the fetch throws, the trace is printed and the row keeps its
                    // check label.
                    AppPackageManager.fetchAppVersion(fragment.requireContext(), padEntry.getPkgName(),this@SoftwareGridAdapter)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // With no status yet, the button shows the check state.
            if (padEntry.getUpdateStatus() != null) {
                // Only UpdateAvailable selects the button with white text; any other status shows
                // the check label.
                if (padEntry.getUpdateStatus().equals("UpdateAvailable")) {
                    holder.button.text = fragment.context?.resources?.getString(R.string.update)
                    holder.button.setTextColor(fragment.resources.getColor(R.color.white))

                    holder.button.isSelected = true
                } else {
                    holder.button.text = fragment.context?.resources?.getString(R.string.check)
                    holder.button.isSelected = false
                    holder.button.setTextColor(fragment.resources.getColor(R.color.colorPrimary))
                }
            } else {
                holder.button.text = fragment.context?.resources?.getString(R.string.check)
                holder.button.isSelected = false
                holder.button.setTextColor(fragment.resources.getColor(R.color.colorPrimary))
            }

            // The lambda captures the position at bind time, which is the position passed to the
            // listener.
            holder.layout.setOnClickListener { v ->

                onItemClick(this, position, v)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): CustomViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_software_grid, null)
        return CustomViewHolder(view)
    }

    fun updateItems(list: List<AppDetail>?) {
        // Copies the list so later changes to the caller's list don't reach the grid; the list
        // must not be null.
        items = ArrayList(list!!)
        notifyDataSetChanged()
    }

    /**
     * Holds the views of adapter_software_grid, looked up once when the holder is created.
     */
    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout
        var icon: ImageView
        var button: TextView
        var appName: TextView

        init {
            layout = itemView.findViewById(R.id.ll)
            icon = itemView.findViewById(R.id.ivApp)
            appName = itemView.findViewById(R.id.tvAppName)
            button = itemView.findViewById(R.id.tvButton)
        }
    }
}
