/*
 * Shows installed apps in a RecyclerView, fetches each app's latest version when its row is first
 * bound, and narrows the rows by a name search. allItems keeps the unfiltered input, while items
 * holds the rows on screen. Unless Slave.hasPurchased is true, items also has demo rows inserted
 * at the indexes Utility.isDemoPosition picks. A search result replaces items through updateItems.
 * Binding a row whose check is pending records its package in positionByPackage and calls
 * AppPackageManager.fetchAppVersion. The callback onVersionFetched then sets that row's status and
 * redraws it.
 */
package app.quantum.supdate.new_ui.adapter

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
import app.quantum.supdate.utils.UpdateUtils
import app.quantum.supdate.utils.Utility

import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener

import engine.app.server.v2.Slave

import java.util.Locale

class SoftwareListAdapter(context: Fragment, list: ArrayList<AppDetail>, recyclerViewClickListener: RecyclerViewClickListener, type: String) : RecyclerView.Adapter<SoftwareListAdapter.CustomViewHolder>(), Filterable, AppVersionListener {

    /**
     * Rows actually displayed, demo rows included. getItemCount, getItem and onVersionFetched read
     * it, and each search result replaces it.
     */
    private var items: ArrayList<AppDetail?>? = ArrayList(list)
    private var filteredItems: ArrayList<AppDetail?>? = null
    /**
     * Unfiltered copy of the constructor list with no demo rows. Every search runs against it, so
     * an empty search restores the full list.
     */
    private var allItems: ArrayList<AppDetail> = ArrayList(list)
    private val fragment: Fragment?
    private var listType: String
    /**
     * View type codes returned by getItemViewType. Only rows of normalViewType are filled in by
     * onBindViewHolder.
     */
    private val demoViewType = 0
    private val normalViewType = 1
    private val clickListener: RecyclerViewClickListener?
    private lateinit var positionByPackage :HashMap<String, Int>


    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: LinearLayout = itemView.findViewById(R.id.ll)
        var appIcon: ImageView = itemView.findViewById(R.id.ivApp)
        var nameText: TextView = itemView.findViewById(R.id.tvAppName)
        var sizeText: TextView = itemView.findViewById(R.id.tvAppSize)
        var buttonText: TextView = itemView.findViewById(R.id.tvButton)
        var lastCheckText: TextView = itemView.findViewById(R.id.tvLastCheck)
        var lastDayText: TextView = itemView.findViewById(R.id.tvLastDay)

    }

    init {
        this.fragment = context
        clickListener = recyclerViewClickListener
        this.listType = type
        // Maps each package whose version fetch has started to its row position at bind time.
        // onVersionFetched ignores any package not recorded here.
        positionByPackage = LinkedHashMap<String, Int>()
        if(context.requireContext()!=null && !Slave.hasPurchased(
            context.requireContext()
        )) {
            // The loop bound is the original size, but each insertion grows the list, so index i
            // already counts earlier demo rows. Example: with four apps and isDemoPosition true
            // for 0 and 3, a demo row goes in at 0 (apps move to 1..4) and another at 3, between
            // the second and third apps.
            val size = items!!.size
            for (i in 0 until size) {
                if (Utility.isDemoPosition(i)) {
                    items!!.add(i, createDemoDetail())
                }
            }
        }
    }

    /**
     * pkg must be non-null or this throws. The row is looked up by package name, since the stored
     * position can be stale after filtering.
     */
    override fun onVersionFetched(version: String?, pkg: String?, timestamp: Long, url: String?, isUpdate: Boolean) {
        if (positionByPackage.containsKey(pkg!!)) {
            // The row is searched for again in items rather than read from the map. A result of
            // -1, for a package no longer shown, skips the update.
            val position = items!!.indexOfFirst { it?.getPkgName() == pkg }

            if(position >= 0) {
                items!!.get(position)!!.setLatestVersion(version)
                items!!.get(position)!!.setLastCheckTime(timestamp)
                // A null or empty version still stores the version and time and redraws the row,
                // but leaves the status as it was. "Varies with device", or a value equal to
                // item.version, gives UpdateCheck. Any other value gives UpdateAvailable, e.g.
                // "2.1" against "2.0".
                if(version!=null){
                        if(version.length > 0) {
                            if (version == "Varies with device") {
                                items!!.get(position)!!.setStatus("UpdateCheck")
                            } else if (version != items!!.get(position)!!
                                    .version
                            ) {
                                items!!.get(position)!!.setStatus("UpdateAvailable")
                            } else {
                                items!!.get(position)!!
                                    .setStatus("UpdateCheck")
                            }
                        }

                }
                notifyItemChanged(position)
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the Filter's worker thread, so it reads only allItems and builds a new list.
             * Matching is a case-insensitive substring test on the name, lowercased with
             * Locale.ROOT, e.g. "no" matches "Notes". When a non-empty search matches nothing,
             * values stays null and count stays 0, which publishResults treats as the empty case.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                val filteredItems = ArrayList<AppDetail?>()

                //If there's nothing to filter on, return the original data for your list
                if (constraint.isEmpty()) {
                    filteredItems.addAll(allItems)
                    filterResults.count = filteredItems.size
                    filterResults.values = filteredItems
                } else {
                    val filterPattern = constraint.toString().lowercase(Locale.ROOT)
                    for (i in allItems?.indices!!) {
                        val item = allItems!![i].name.toString().lowercase(Locale.ROOT)
                        if (item.contains(filterPattern.toString())) {
                            // A match is a new AppDetail carrying only name, size, id, version,
                            // pkgName and icon. Status, check times and the pending flag keep
                            // whatever a fresh AppDetail starts with.
                            val appDetail = AppDetail()
                            appDetail.name = allItems!![i].name
                            appDetail.size = allItems!![i].size
                            appDetail.id = allItems!![i].id
                            appDetail.version = allItems!![i].version
                            appDetail.pkgName = allItems!![i].pkgName
                            appDetail.icon = allItems!![i].icon
                            filteredItems?.add(appDetail)
                            filterResults.count = filteredItems!!.size
                            filterResults.values = filteredItems
                        }
                    }
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Reached when a search matches nothing: the progress view takes the list's place
                // and the shown rows are cleared. Both branches cast fragment to
                // SoftwareUpdateFragment.
                if (results.values == null && results.count <= 0) {
                    (fragment as SoftwareUpdateFragment).getProgressView()?.visibility = View.VISIBLE
                    fragment.getRecyclerView()?.visibility = View.GONE
                    items?.clear()
                    notifyDataSetChanged()

                } else {
                    items = results.values as ArrayList<AppDetail?>
                    // Rebuilds the displayed rows from the filter results with demo rows reinserted,
                    // then refreshes the whole list.
                    updateItems(items)
                    (fragment as SoftwareUpdateFragment).getProgressView()?.visibility = View.GONE
                    fragment.getRecyclerView()?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Only normal rows are filled in. Demo rows are left as inflated.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        if (holder.itemViewType == normalViewType) {
            val item = getItem(position)
            if (item != null) {
                holder.appIcon.setImageDrawable(item.icon)
                holder.nameText.text = item.name

                holder.sizeText.text = fragment?.context?.resources?.getString(R.string.apkText) + " " +
                        item.size


                // A zero check time means the app has never been checked, so the check text is
                // hidden.
                if(item.getLastCheckTime() != 0.toLong()) {
                    holder.lastCheckText.visibility = View.VISIBLE
                    val checkTime  = item.getLastCheckTime()
                    // Day count between now and the last check, as computed by
                    // UpdateUtils.daysBetween.
                    val diffDays = UpdateUtils.daysBetween(System.currentTimeMillis(),checkTime)
                    println("Day Diff.."+position+"  "+diffDays+"  "+item.getLastCheckTime()+"  "+checkTime+"  "+ UpdateUtils.formatDate(checkTime)+"  "+item.version+"  "+item.getLatestVersion()+"  "+item.getInstalledVersion()+"  "+item.getPkgName())
                    // A nonzero day count with any status other than UpdateCheck shows the
                    // pending-since label and the day count. Otherwise the row shows the formatted
                    // last-check date. Example: if daysBetween gives 3 and the status is
                    // UpdateAvailable, the day text reads " 3 Days".
                    if (diffDays != 0.toLong() && !item.getStatus().equals("UpdateCheck")) {
                        holder.lastDayText.visibility = View.VISIBLE
                        holder.lastCheckText.text = fragment?.context?.resources?.getString(R.string.pending_since)
                        holder.lastDayText.text = " "+diffDays+" Days"
                    } else {
                        holder.lastDayText.visibility = View.GONE
                        holder.lastCheckText.text = fragment?.context?.resources?.getString(R.string.last_check) + " " + UpdateUtils.formatDate(checkTime)
                    }
                } else {
                    holder.lastCheckText.visibility = View.GONE
                    holder.lastDayText.visibility = View.GONE
                }

                // The flag is cleared before the fetch starts, so later rebinds of this row start
                // no second fetch. An exception from the fetch call is only printed.
                if (item!!.isCheckPending()) {
                    item!!.setCheckPending(false)

                    // Only the first position seen for a package is kept. onVersionFetched uses
                    // the map just as a membership test.
                    if (!positionByPackage.containsKey(item.getPkgName())) {
                        positionByPackage.put(item.getPkgName(), position)

                    }
                    Log.e("SoftwareListAdapter", "Update Version position " + item.getPkgName() + " "+ position)
                    try {
                        AppPackageManager.fetchAppVersion(fragment!!.requireContext(), item.getPkgName(),this)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }

                // A null status leaves the button text, colour and selection as they were.
                if (item.getStatus() != null) {
                    if (item.getStatus()== "UpdateAvailable") {
                        holder.buttonText.text = fragment?.context?.resources?.getString(R.string.update)
                        holder.buttonText.setTextColor(fragment?.resources?.getColor(R.color.white)!!)
                        holder.buttonText.isSelected = true
                    } else {
                        holder.buttonText.text =
                            fragment?.context?.resources?.getString(R.string.check)
                        holder.buttonText.isSelected = false
                        holder.buttonText.setTextColor(fragment?.resources?.getColor(R.color.colorPrimary)!!)
                    }
                }

                // The click reports the position captured at bind time.
                holder.container.setOnClickListener { v -> clickListener?.onItemClick(v, position) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // Both view types inflate the same layout.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_software_list, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        try {
             // Demo positions are reported only when the user has not purchased. Any exception,
             // such as requireContext throwing on a detached fragment, falls through to a normal
             // row.
             if(!Slave.hasPurchased(fragment!!.requireContext())) {
                 return if (Utility.isDemoPosition(position)) {
                     demoViewType
                 } else {
                     normalViewType
                 }
             }
        }catch (e: Exception){

        }
        return normalViewType
    }

    /**
     * Builds the placeholder row inserted at demo positions. Every text field is "demo" and the
     * check time is the current time.
     */
    fun createDemoDetail(): AppDetail {
        var detail = AppDetail()
        detail.name = "demo"
        detail.version = "demo"
        detail.size = "demo"
        detail.pkgName = "demo"
        detail.icon = fragment!!.getResources().getDrawable(R.drawable.app_icon)
        detail.id = 1
        detail.setInstalledVersion("demo")
        detail.setLastCheckTime(System.currentTimeMillis())
        return detail
    }

    fun getItem(position: Int): AppDetail? {
        return items?.get(position)
    }

    fun updateItems(items: List<AppDetail?>?) {
        if(fragment!!.requireContext()==null){
            return
        }
        // Copies the given list into a new ArrayList and reinserts demo rows by the same rule as
        // init. Then it redraws every row. A null argument throws.
        this.items = ArrayList(items!!)
        if(!Slave.hasPurchased(fragment!!.requireContext())) {
            val size = this.items!!.size
            for (i in 0 until size) {
                if (Utility.isDemoPosition(i)) {
                    this.items!!.add(i, createDemoDetail())
                }
            }
        }

        notifyDataSetChanged()

    }

}
