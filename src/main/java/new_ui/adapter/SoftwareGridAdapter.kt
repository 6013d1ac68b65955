/*
 * Shows installed apps as grid rows, starts a version lookup through AppPackageManager the first
 * time a loading row is bound, and receives the answers in onVersionFetched on the same adapter.
 * displayList is what the grid renders, while originalList keeps the constructor list for
 * filtering. publishResults swaps displayList and toggles the fragment's status and list views.
 * positionMap is filled during binding and decides which callbacks are applied, and each row's
 * button follows the versionType that the callback sets before asking for a rebind.
 */
package new_ui.adapter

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
import com.application.appsrc.R
import com.galrifen.softwareapi.service.VersionType
import com.galrifen.softwareapi.updateversion.AppDetail
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener
import java.util.Locale
import listener.RecyclerViewClickListener
import new_ui.fragment.SoftwareUpdateFragment

/**
 * The fragment must be a SoftwareUpdateFragment once a filter publishes results, because
 * publishResults casts it, and it must be attached when rows bind, because binding calls
 * requireContext.
 */
class SoftwareGridAdapter(
    fragment: Fragment,
    list: ArrayList<AppDetail>,
    clickListener: RecyclerViewClickListener,
    type: String,
) : RecyclerView.Adapter<SoftwareGridAdapter.CustomViewHolder>(), Filterable, AppVersionListener {
    var fragment: Fragment = fragment
    var clickListener: RecyclerViewClickListener = clickListener
    var type: String = type
    /**
     * Holds the rows being rendered; filtering and updateList replace it with a new list, and only
     * onVersionFetched edits its items in place.
     */
    var displayList: ArrayList<AppDetail> = ArrayList()
    var filteredList: ArrayList<AppDetail>? = null
    /**
     * Keeps the constructor items unchanged, and every filter pass searches this list.
     */
    var originalList = ArrayList<AppDetail>()
    /**
     * Maps a package name to the first adapter position it was bound at; only key presence is
     * read, and no code here removes entries.
     */
    var positionMap: HashMap<String, Int> = LinkedHashMap()

    /**
     * pkgName must be non-null. The result is applied to the row of displayList that currently
     * shows that package, and dropped if no row does.
     */
    override fun onVersionFetched(availableVersion: String?, pkgName: String?, lastSyncTime: Long, extra: String?, loading: Boolean) {
        if (positionMap.containsKey(pkgName!!)) {
            // The row is looked up again by package because filtering may have moved it since its
            // position was recorded.
            val position = displayList.indexOfFirst { it.pkgName == pkgName }
            if (position >= 0) {
                displayList[position].availableVersion = availableVersion
                displayList[position].lastSyncTime = lastSyncTime
                // A null or empty availableVersion still stores the version and sync time and
                // refreshes the row, but keeps the old versionType. Example: with currentVersion
                // "1.2", a reported "1.3" gives UpdateAvailable and a reported "1.2" gives
                // UpdateCheck.
                if (availableVersion != null && availableVersion.isNotEmpty()) {
                    // The store reports this when no comparable version is available
                    if (availableVersion == "Varies with device") {
                        displayList[position].versionType = VersionType.UpdateCheck.name
                    } else if (availableVersion != displayList[position].currentVersion) {
                        displayList[position].versionType = VersionType.UpdateAvailable.name
                    } else {
                        displayList[position].versionType = VersionType.UpdateCheck.name
                    }
                }
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Both lists start with the constructor items, so the first display shows everything
     * unfiltered.
     */
    init {
        displayList.addAll(list)
        originalList.addAll(list)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty constraint returns a copy of originalList. Otherwise originalList is
             * matched case-insensitively with Locale.ROOT, so results come from the full list
             * rather than the current view.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                val filteredList = ArrayList<AppDetail>()
                if (constraint.isEmpty()) {
                    filteredList.addAll(originalList)
                    filterResults.count = filteredList.size
                    filterResults.values = filteredList
                } else {
                    val pattern = constraint.toString().lowercase(Locale.ROOT)
                    for (i in originalList.indices) {
                        val text = originalList[i].appName.toString().lowercase(Locale.ROOT)
                        if (text.contains(pattern)) {
                            // Matches are new AppDetail objects that carry only the copied fields,
                            // so version results and loading flags from the original rows are not
                            // carried over.
                            val dataObject = AppDetail()
                            dataObject.appName = originalList[i].appName
                            dataObject.appSize = originalList[i].appSize
                            dataObject.apkLength = originalList[i].apkLength
                            dataObject.installDate = originalList[i].installDate
                            dataObject.pkgName = originalList[i].pkgName
                            dataObject.appIcon = originalList[i].appIcon
                            filteredList.add(dataObject)
                            // count and values are set only after a match, so a search with no
                            // hits returns null values and a zero count.
                            filterResults.count = filteredList.size
                            filterResults.values = filteredList
                        }
                    }
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // A non-empty search with no hits reaches this branch: it shows the status view,
                // hides the list and empties displayList. An empty search always takes the else
                // branch, even when originalList is empty, because values is then an empty list.
                if (results.values == null && results.count <= 0) {
                    (fragment as SoftwareUpdateFragment).statusView?.visibility = View.VISIBLE
                    (fragment as SoftwareUpdateFragment).recyclerView?.visibility = View.GONE
                    displayList.clear()
                    notifyDataSetChanged()
                } else {
                    displayList = results.values as ArrayList<AppDetail>
                    // updateList copies the result into a new list and triggers a full rebind.
                    updateList(results.values as ArrayList<AppDetail>)
                    (fragment as SoftwareUpdateFragment).statusView?.visibility = View.GONE
                    (fragment as SoftwareUpdateFragment).recyclerView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    /**
     * Throws for a position outside displayList despite the nullable return type.
     */
    fun getItem(position: Int): AppDetail? {
        return displayList[position]
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val dataObject = getItem(position)
        dataObject?.let {
            holder.appIcon.setImageDrawable(it.appIcon)
            holder.appName.text = it.appName
            // Clearing isLoading before the fetch means rebinding the same object never requests
            // its version again, even if the call below throws.
            if (it.isLoading) {
                it.isLoading = false
                // The first position recorded for a package is kept; results are applied to the
                // row that currently shows that package.
                if (!positionMap.containsKey(it.pkgName)) {
                    positionMap[it.pkgName] = position
                }
                Log.e("SoftwareGridAdapter", "Update Version position " + it.pkgName + " " + position)
                try {
                    // The adapter passes itself as the listener, so the result arrives in
                    // onVersionFetched; an exception from this call is only printed.
                    AppPackageManager.fetchAppVersion(fragment.requireContext(), it.pkgName, this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // With no versionType, the button's text, colour and selection stay as the recycled
            // holder last had them.
            if (it.versionType != null) {
                if (it.versionType == VersionType.UpdateAvailable.name) {
                    holder.button.text = fragment.context?.resources?.getString(R.string.update)
                    holder.button.setTextColor(fragment.resources.getColor(com.tools.wifi.R.color.white))
                    holder.button.isSelected = true
                } else {
                    holder.button.text = fragment.context?.resources?.getString(R.string.check)
                    holder.button.isSelected = false
                    holder.button.setTextColor(fragment.resources.getColor(com.tools.wifi.R.color.colorPrimary))
                }
            }
            // The click reports the position captured at this bind, not a position looked up at
            // click time.
            holder.layout.setOnClickListener { view ->
                clickListener.onItemClick(view, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(app.quantum.supdate.R.layout.adapter_software_grid, null)
        return CustomViewHolder(view)
    }

    fun updateList(list: List<AppDetail>?) {
        // A null list throws here; copying keeps later changes to the caller's list out of
        // displayList.
        displayList = ArrayList(list!!)
        notifyDataSetChanged()
    }

    /**
     * Looks up the four row views once per holder; a missing id or a view of another type throws
     * when the holder is created.
     */
    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var appIcon: ImageView
        var appName: TextView
        var button: TextView
        var layout: LinearLayout

        init {
            layout = itemView.findViewById<View>(app.pnd.adshandler.R.id.ll) as LinearLayout
            appIcon = itemView.findViewById<View>(app.quantum.supdate.R.id.ivApp) as ImageView
            appName = itemView.findViewById<View>(app.quantum.supdate.R.id.tvAppName) as TextView
            button = itemView.findViewById<View>(app.quantum.supdate.R.id.tvButton) as TextView
        }
    }
}
