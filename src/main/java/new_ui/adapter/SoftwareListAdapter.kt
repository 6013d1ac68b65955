/*
 * Backs a RecyclerView list of installed apps that shows each app's size, its last version check
 * and an update or check button. When a row whose isLoading flag is set is bound, it asks
 * AppPackageManager for that app's latest version. The constructor keeps the given apps in
 * originalList and builds displayList from them. For users who have not purchased, it inserts
 * placeholder rows wherever Utility.isAdPosition is true, and those rows are bound as banner ads.
 * A version fetch reports back through onVersionFetched, which writes the result into the matching
 * row and redraws it. getFilter searches originalList by name and hands matches to setItems, which
 * rebuilds displayList with placeholders again.
 */
package new_ui.adapter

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

import com.galrifen.softwareapi.R
import com.galrifen.softwareapi.service.VersionType
import com.galrifen.softwareapi.updateversion.AppDetail
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener

import engine.app.analytics.EngineAnalyticsConstant
import engine.app.server.v2.Slave

import java.util.Locale

import listener.RecyclerViewClickListener

import new_ui.fragment.SoftwareUpdateFragment

import utils.UpdateUtils
import utils.Utility

/**
 * The fragment must be attached whenever the adapter is built or refreshed, because requireContext
 * throws otherwise, and filter publishing and ad binding cast it to SoftwareUpdateFragment.
 */
class SoftwareListAdapter(
    var fragment: Fragment,
    list: ArrayList<AppDetail>,
    private val clickListener: RecyclerViewClickListener,
    private val listType: String
) : RecyclerView.Adapter<SoftwareListAdapter.CustomViewHolder>(),
    AppVersionListener, Filterable {
    /**
     * View types are 1 for app rows and 0 for ad rows; both inflate the same layout.
     */
    private val appViewType = 1
    private var adViewType = 0
    /**
     * The apps as given, without placeholders; filtering always searches this list.
     */
    private var originalList: ArrayList<AppDetail>
    /**
     * What the RecyclerView shows: app rows plus demo placeholders at ad positions, so indexes
     * here line up with getItemViewType.
     */
    private var displayList: ArrayList<AppDetail>
    private var filteredList: ArrayList<AppDetail>? = null

    /**
     * Callback from AppPackageManager.fetchAppVersion. Example: with currentVersion 1.2, a fetched
     * 1.3 gives UpdateAvailable, while a fetched 1.2 or the text Varies with device gives
     * UpdateCheck. A null or empty version is still stored with the sync time, but the old
     * versionType is kept.
     */
    override fun onVersionFetched(
        version: String?,
        packageName: String?,
        timeInMiles: Long,
        size: String?,
        isLoader: Boolean
    ) {
        // The row is looked up by package name, since the position saved when the row first
        // started its version check can be stale after filtering. A null package name throws here.
        if (positionByPackage.containsKey(packageName!!)) {
            val position = displayList.indexOfFirst { it.pkgName == packageName }
            if (position >= 0) {
                // Before any non-empty filter, displayList and originalList hold the same
                // AppDetail objects (ArrayList copies are shallow), so these writes also reach
                // originalList; after a non-empty filter the rows are fresh copies.
                displayList[position].availableVersion = version
                displayList[position].lastSyncTime = timeInMiles
                if (version != null && version.isNotEmpty())
                    if (version != "Varies with device") {
                        if (version != displayList[position].currentVersion) {
                            displayList[position].versionType =
                                VersionType.UpdateAvailable.name
                        } else {
                            displayList[position].versionType = VersionType.UpdateCheck.name
                        }
                    } else {
                        displayList[position].versionType = VersionType.UpdateCheck.name
                    }
                // Redraws only this row, so onBindViewHolder picks up the new sync time and button
                // state.
                notifyItemChanged(position)
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            protected override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filterResults = FilterResults()
                val filteredList = ArrayList<AppDetail>()
                // An empty query returns a copy of the original list, without placeholders.
                if (charSequence.length == 0) {
                    // count and values are set together here, so an empty originalList still gives
                    // a non-null list and publishResults takes its else branch.
                    filterResults.count = originalList.size
                    filterResults.values = ArrayList(originalList)
                } else {
                    // Matching is a case-insensitive substring test on appName using Locale.ROOT;
                    // for example, the query Ma keeps Maps and Gmail.
                    val filterPattern = charSequence.toString().lowercase(Locale.ROOT)
                    for (i in originalList.indices) {
                        val lowerCaseName: String =
                            originalList[i].appName.toString().lowercase(Locale.ROOT)
                        if (lowerCaseName.contains(filterPattern.toString())) {
                            // Only name, size, apk length, install date, package and icon are
                            // copied into the new AppDetail.
                            val softwareModel = AppDetail()
                            softwareModel.appName = originalList[i].appName
                            softwareModel.appSize = originalList[i].appSize
                            softwareModel.apkLength = originalList[i].apkLength
                            softwareModel.installDate = originalList[i].installDate
                            softwareModel.pkgName = originalList[i].pkgName
                            softwareModel.appIcon = originalList[i].appIcon
                            filteredList.add(softwareModel)
                            // values is only set once something matches, so a query with no
                            // matches leaves it null with count 0, which publishResults treats as
                            // the empty state.
                            filterResults.count = filteredList.size
                            filterResults.values = filteredList
                        }
                    }
                }
                return filterResults
            }

            protected override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Both checks must hold; only a null result with no count shows the status view
                // and empties the list.
                if (null == filterResults.values && (filterResults.count <= 0)) {
                    (fragment as SoftwareUpdateFragment).statusView?.visibility = View.VISIBLE
                    (fragment as SoftwareUpdateFragment).recyclerView?.visibility = View.GONE
                    displayList.clear()
                    notifyDataSetChanged()
                } else {
                    // setItems then rebuilds displayList from the results and re-inserts ad
                    // placeholders at their positions.
                    displayList = filterResults.values as ArrayList<AppDetail>
                    setItems(filterResults.values as ArrayList<AppDetail>)
                    (fragment as SoftwareUpdateFragment).statusView?.visibility = View.GONE
                    (fragment as SoftwareUpdateFragment).recyclerView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    override fun getItemViewType(position: Int): Int {
        try {
            // This test must agree with the placeholder insertion in init and setItems, which use
            // the same purchase check and Utility.isAdPosition, or a demo row would be drawn as an
            // app. Any exception, such as requireContext on a detached fragment, falls back to an
            // app row.
            if (!Slave.hasPurchased(fragment.requireContext())) {
                return if (Utility.isAdPosition(
                        position
                    )
                ) adViewType else appViewType
            } else {
                return appViewType
            }
        } catch (e: Exception) {
        }

        return appViewType
    }

    /**
     * Filler row that takes an ad slot in displayList; while the user has not purchased, it is
     * bound as a banner rather than shown.
     */
    private fun createDemoDetail(): AppDetail {
        val appDetail = AppDetail()
        appDetail.appName = "demo"
        appDetail.installDate = "demo"
        appDetail.appSize = "demo"
        appDetail.pkgName = "demo"
        appDetail.appIcon = fragment.resources.getDrawable(R.drawable.app_icon)
        appDetail.apkLength = 1
        appDetail.currentVersion = "demo"
        appDetail.lastSyncTime = System.currentTimeMillis()
        return appDetail
    }

    /**
     * Indexes displayList, so position counts placeholder rows; an out-of-range position throws.
     */
    fun getItem(position: Int): AppDetail? {
        return displayList[position]
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val ITEM_TYPE = holder.itemViewType

        if (ITEM_TYPE == appViewType) {
            val appDetail = getItem(position)
            if (appDetail != null) {
                holder.appIcon.setImageDrawable(appDetail.appIcon)
                holder.appName.text = appDetail.appName
                // The label is the apkText string followed by a space and the size.
                holder.appSize.text =
                    fragment.context?.resources?.getString(com.application.appsrc.R.string.apkText) + " " + appDetail.appSize
                // A sync time of 0 means no result yet, so the last-check views are hidden.
                if (appDetail.lastSyncTime != 0L) {
                    holder.lastCheck.visibility = View.VISIBLE
                    val lastSyncTime = appDetail.lastSyncTime
                    val days = UpdateUtils.getDayDifference(
                        System.currentTimeMillis(),
                        lastSyncTime
                    )
                    println(
                        "Day Diff.." + position + "  " + days + "  " + appDetail.lastSyncTime + "  " + lastSyncTime + "  " + UpdateUtils.getFormattedDate(lastSyncTime)
                                + "  " + appDetail.installDate + "  " + appDetail.currentVersion + "  " + appDetail.availableVersion + "  " + appDetail.pkgName
                    )
                    // Example: if getDayDifference returns 3 and the row is UpdateAvailable, the
                    // row reads the pending_since text and " 3 Days". A result of 0 or an
                    // UpdateCheck row shows last_check with the formatted sync date instead.
                    if (days != 0L && appDetail.versionType != VersionType.UpdateCheck.name) {
                        holder.lastDay.visibility = View.VISIBLE
                        holder.lastCheck.text = fragment.context?.resources?.getString(com.application.appsrc.R.string.pending_since)
                        holder.lastDay.text = " $days Days"
                    } else {
                        holder.lastDay.visibility = View.GONE
                        holder.lastCheck.text =
                            fragment.context?.resources?.getString(com.application.appsrc.R.string.last_check) + " " + UpdateUtils.getFormattedDate(lastSyncTime)
                    }
                } else {
                    holder.lastCheck.visibility = View.GONE
                    holder.lastDay.visibility = View.GONE
                }
                if (appDetail.isLoading) {
                    // Cleared before fetching so later rebinds of the same object start no second
                    // fetch; the result arrives in onVersionFetched.
                    appDetail.isLoading = false
                    // Only the first position bound for a package is kept; results are written to
                    // the row that currently shows that package.
                    if (!positionByPackage.containsKey(appDetail.pkgName)) {
                        positionByPackage[appDetail.pkgName] = position
                    }
                    Log.e("SoftwareListAdapter", "Update Version position ${appDetail.pkgName} $position")
                    // Fetch failures are only printed; the row keeps its current version fields.
                    try {
                        AppPackageManager.fetchAppVersion(
                            fragment.requireContext(),
                            appDetail.pkgName,
                            this
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // UpdateAvailable selects the button and gives it white text; any other non-null
                // type shows the check label in colorPrimary. A null type leaves the button as it
                // was.
                if (appDetail.versionType != null) {
                    if (appDetail.versionType == VersionType.UpdateAvailable.name) {
                        holder.button.text = fragment.context?.resources?.getString(com.application.appsrc.R.string.update)
                        holder.button.setTextColor(fragment.resources.getColor(com.tools.wifi.R.color.white))
                        holder.button.isSelected = true
                    } else {
                        holder.button.text = fragment.context?.resources?.getString(com.application.appsrc.R.string.check)
                        holder.button.isSelected = false
                        holder.button.setTextColor(fragment.resources.getColor(com.tools.wifi.R.color.colorPrimary))
                    }
                }
                // The position handed to clickListener is the one from this bind.
                holder.container.setOnClickListener { view -> onItemClick(position, view) }
            }
        } else if (ITEM_TYPE == adViewType) {
            try {
                if (!Slave.hasPurchased(fragment.requireContext())) {
                    // Clearing first keeps a reused holder to one banner, taken from
                    // SoftwareUpdateFragment.getBannerView with EngineAnalyticsConstant's banner
                    // source.
                    holder.container.removeAllViews()
                    holder.container.addView((fragment as SoftwareUpdateFragment).getBannerView(
                        EngineAnalyticsConstant.getBannerSource()
                    ))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Both view types inflate adapter_software_list; ad rows differ only in what onBindViewHolder
     * puts into container.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(
                app.quantum.supdate.R.layout.adapter_software_list,
                parent,
                false
            )
        return CustomViewHolder(v)
    }

    class CustomViewHolder(  itemView: View) :
        RecyclerView.ViewHolder(
            itemView
        ) {
        var appIcon: ImageView = itemView.findViewById(app.quantum.supdate.R.id.ivApp)
        var appName: TextView = itemView.findViewById(app.quantum.supdate.R.id.tvAppName)
        var appSize: TextView = itemView.findViewById(app.quantum.supdate.R.id.tvAppSize)
        var lastCheck: TextView = itemView.findViewById(app.quantum.supdate.R.id.tvLastCheck)
        var lastDay: TextView = itemView.findViewById(app.quantum.supdate.R.id.tvLastDay)
        var button: TextView = itemView.findViewById(app.quantum.supdate.R.id.tvButton)
        /**
         * container is the click target for app rows and the host for banner views in ad rows.
         */
        var container: LinearLayout = itemView.findViewById(app.pnd.adshandler.R.id.ll)

    }

    private fun onItemClick( position: Int, view: View) {
        clickListener.onItemClick(view, position)
    }

    /**
     * Keys are packages whose version check was started by a bind; onVersionFetched ignores
     * results for any other package.
     */
    private var positionByPackage: HashMap<String, Int> = LinkedHashMap()

    init {
        originalList = ArrayList(list)
        displayList = ArrayList(list)
        // requireContext throws when the fragment is not attached, so construction needs an
        // attached fragment.
        if (!(fragment.requireContext() == null)) {
            if (!Slave.hasPurchased(fragment.requireContext())) {
                // The size is read on every pass, so ad positions reached through earlier inserts
                // are filled too. For example, if only position 2 is an ad position, [a,b,c,d,e]
                // becomes [a,b,demo,c,d,e].
                var i = 0
                while (i < displayList.size) {
                    if (Utility.isAdPosition(i)) {
                        displayList.add(i, createDemoDetail())
                    }
                    i++
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems( list: List<AppDetail>?) {
        if (fragment.requireContext() == null)
            return
        // list must not be null, or !! throws. originalList is left as it was, so later filters
        // still search the constructor's list.
        displayList = ArrayList(list!!)
        if (!Slave.hasPurchased(fragment.requireContext())) {
            var i = 0
            while (i < displayList.size) {
                if (Utility.isAdPosition(i)) {
                    displayList.add(i, createDemoDetail())
                }
                i++
            }
        }
        // A full refresh, since every position can shift once placeholders are re-inserted.
        notifyDataSetChanged()
    }

}
