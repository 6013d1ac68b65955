/*
 * Shows SleepingApps entries in a RecyclerView, with optional multi-selection and a search by app
 * name. Unless the user has purchased, placeholder entries are inserted at ad positions of
 * dataList, and getItemViewType marks the same positions as ads, so those rows show a banner
 * instead of an app. checkedStates holds one flag per adapter position and selectedItems holds the
 * chosen apps; replaceData resets both. Filtering searches originalList, the constructor snapshot,
 * and passes its matches back through replaceData, which inserts placeholders again. Selection
 * mode turns on with a long press or setSelectionMode and turns off through clearSelection.
 */
package new_ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.databinding.AdapterAppRestoreBinding
import app.quantum.supdate.databinding.AdsLayoutBinding
import com.application.appsrc.R
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.server.v2.Slave
import java.util.Locale
import listener.RecyclerViewClickListener
import new_ui.activity.ShowToolsActivity
import new_ui.fragment.AppRestoreFragment
import room.SleepingApps
import utils.UpdateUtils
import utils.Utility

/**
 * The incoming list is copied into both dataList and originalList, so placeholder inserts never
 * change the caller's list.
 */
class AppRestoreAdapter(
    private var fragment: Fragment,
    list: ArrayList<SleepingApps>,
    private val clickListener: RecyclerViewClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    /**
     * What the RecyclerView shows: apps plus any ad placeholders, indexed by adapter position.
     */
    private var dataList: ArrayList<SleepingApps> = ArrayList(list)
    private var selectionMode = false
    /**
     * Assigned in init after the placeholders are inserted, so its size matches dataList.
     */
    private var checkedStates: BooleanArray
    private var selectedItems: ArrayList<SleepingApps> = ArrayList()
    private var filteredList: ArrayList<SleepingApps> = ArrayList()
    private val originalList: ArrayList<SleepingApps> = ArrayList(list)
    /**
     * Set only by selectAll and cleared only by deselectAll and clearSelection; unchecking a
     * single row or calling replaceData leaves it as it is.
     */
    private var allSelected: Boolean = false

    /**
     * View type ids matched in onCreateViewHolder; adsViewType can be read from outside but is
     * only set here.
     */
    companion object {
        var adsViewType = 0
            private set
        private var customViewType = 1
    }

    fun setSelectionMode(mode: Boolean) {
        selectionMode = mode
    }

    /**
     * Needs the fragment attached, since requireContext throws when it has no context.
     */
    fun replaceData(data: List<SleepingApps>) {
        if (fragment != null && fragment.requireContext() != null) {
            dataList = ArrayList(data)
            if (!Slave.hasPurchased(fragment!!.requireContext())) {
                // The size is read on every pass, so ad positions reached through earlier inserts
                // are filled too. Each insert shifts every later app down by one.
                var i = 0
                while (i < dataList.size) {
                    if (Utility.isAdPosition(i)) {
                        dataList.add(i, createPlaceholderApp())
                    }
                    i++
                }
            }
            // Rebuilt after the inserts so there is one flag per adapter position, placeholders
            // included. Earlier checks and selected items are dropped.
            checkedStates = BooleanArray(dataList.size)
            selectedItems.clear()
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Ad rows are decided by index and purchase state alone, the same test used when
        // placeholders are inserted, so each placeholder gets the ad view type.
        return if (fragment != null && fragment.requireContext() == null) {
            customViewType
        } else {
            if (!Slave.hasPurchased(fragment.requireContext())) {
                // If not purchased, check if the position contains a banner
                if (Utility.isAdPosition(position)) {
                    return adsViewType
                } else {
                    return customViewType
                }
            } else {
                return customViewType
            }


        }
    }

    init {
        if (fragment != null && fragment.requireContext() != null) {
            if (!Slave.hasPurchased(fragment.requireContext())) {
                // If not purchased, add placeholder app at banner positions. The size is read on
                // every pass, so ad positions reached through earlier inserts are filled too.
                var i = 0
                // For example, with apps A B C D and ad positions 2 and 5, pass 2 inserts a
                // placeholder, giving A B P C D; the loop then stops at index 5 because the size
                // is 5, so position 5 gets no placeholder.
                while (i < dataList.size) {
                    if (Utility.isAdPosition(i)) {
                        dataList.add(i, createPlaceholderApp())
                    }
                    i++
                }
            }
        }
        checkedStates = BooleanArray(dataList.size)

    }

    /**
     * Unlike clearSelection, this leaves selection mode on, so the checkboxes stay visible but
     * empty.
     */
    fun deselectAll() {
        val itemCount = getItemCount()
        for (index in 0 until itemCount) {
            if (checkedStates[index]) {
                checkedStates[index] = false
            }
        }
        selectedItems.clear()
        allSelected = false
        println("AppRestoreAdapter.unSelectAllItem ${selectedItems.size}")
        notifyDataSetChanged()

    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filterResults = FilterResults()
                val filteredList = ArrayList<SleepingApps>()

                // An empty query returns every app in the snapshot, without placeholders.
                if (charSequence.isEmpty()) {
                    // With an empty originalList, values is still an empty list and not null, so
                    // publishResults takes the data branch and shows an empty RecyclerView rather
                    // than the no-data layout.
                    filterResults.count = originalList.size
                    filterResults.values = ArrayList(originalList)
                } else {
                    // Both sides are lowercased with Locale.ROOT, so matching does not depend on
                    // the device language.
                    val filterPattern: String =
                        charSequence.toString().lowercase(Locale.ROOT)

                    for (i in originalList.indices) {
                        if (
                            originalList[i].getAppName().lowercase(Locale.ROOT)
                                .contains(filterPattern.toString(), ignoreCase = false)
                        ) {
                            // Each match is rebuilt as a new SleepingApps from the same fields.
                            val items = SleepingApps(
                                originalList[i].getPackageName(),
                                originalList[i].getAppName(),
                                originalList[i].getVersionName(),
                                originalList[i].getAppSize(),
                                originalList[i].getInstallDate(),
                                originalList[i].getUninstallDate(),
                                originalList[i].getIconUri(),
                                originalList[i].isUninstalled()
                            )
                            filteredList.add(items)
                            // Count and values are only set when something matches; with no match,
                            // values stays null and count 0, which publishResults treats as empty.
                            filterResults.count = filteredList.size
                            filterResults.values = filteredList
                        }
                    }
                }

                return filterResults
            }

            override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
                // Casting to AppRestoreFragment requires this adapter to be created with that
                // fragment.
                if ((filterResults.values == null) && filterResults.count <= 0) {
                    // Show NO items to display
                    (fragment as AppRestoreFragment?)!!.binding?.noDataLayout?.visibility = View.VISIBLE
                    (fragment as AppRestoreFragment?)!!.binding?.recyclerView?.visibility = View.GONE
                    dataList?.clear()
                    notifyDataSetChanged()

                } else {
                    // Show Data
                    dataList = filterResults.values as ArrayList<SleepingApps>
                    // replaceData rebuilds dataList from the results, with ad placeholders and
                    // fresh checked states.
                    replaceData(filterResults.values as ArrayList<SleepingApps>)
                    (fragment as AppRestoreFragment?)!!.binding?.noDataLayout?.visibility = View.GONE
                    (fragment as AppRestoreFragment?)!!.binding?.recyclerView?.visibility = View.VISIBLE
                }


            }

        }
    }

    /**
     * Ad holders ignore the placeholder entry at their position and only load a banner.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CustomViewHolder) {
            holder.bindItem(getItem(position))
        } else if (holder is AdsViewHolder) {
            holder.loadAd()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two known ids falls back to an app row.
        return if (viewType == customViewType) {
            val binding = AdapterAppRestoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            CustomViewHolder(binding)
        } else if (viewType == AppRestoreAdapter.adsViewType) {
            val binding =
                AdsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AdsViewHolder(binding)
        } else {
            val binding =
                AdapterAppRestoreBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            CustomViewHolder(binding)
        }

    }


    fun isSelectionMode(): Boolean {
        return selectionMode
    }

    /**
     * Returns the adapter's own list, so later selection changes show through it.
     */
    fun getSelectedApps(): ArrayList<SleepingApps> {
        return selectedItems
    }

    class AdsViewHolder(val binding: AdsLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun loadAd() {
            // Old views are removed first, so a recycled holder does not stack banners.
            binding.container.removeAllViews()
            // The cast requires the RecyclerView to be hosted in ShowToolsActivity; any other
            // context throws.
            binding.container.addView(
                AHandler.getInstance()
                    .getBannerView((binding.container.context as ShowToolsActivity?)!!,
                        EngineAnalyticsConstant.Companion.getAppRestoreBannerTag())
            )
        }


    }

    fun isAllSelected(): Boolean {
        // Return whether all items are selected
        return allSelected
    }

    /**
     * Leaves selection mode as well as clearing the checks, so rows show their buttons again after
     * the refresh.
     */
    fun clearSelection() {
        // Clear selection
        selectionMode = false
        allSelected = false
        selectedItems.clear()
        val itemCount = getItemCount()
        for (index in 0 until itemCount) {
            if (checkedStates[index]) {
                checkedStates[index] = false

            }
        }
        notifyDataSetChanged()
    }

    inner class CustomViewHolder(val binding: AdapterAppRestoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: SleepingApps) {
            // The icon is loaded from the stored URI string.
            binding.appIcon.setImageURI(Uri.parse(item.getIconUri()))

            // An empty stored name falls back to a lookup by package name. If the lookup throws,
            // the package name is shown.
            if (item.getAppName() != "") {
                binding.nameText.text = item.getAppName()
            } else {
                try {
                    binding.nameText.text = UpdateUtils.getAppName(fragment.requireContext(), item.getPackageName())
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.nameText.text = item.getPackageName()
                }
            }

            // When the stored size is empty it is looked up by package name; if that lookup
            // throws, the size text is not set.
            if (item.getAppSize() != "") {
                binding.sizeText.text =
                    fragment.resources.getString(R.string.size) + ": " + item.getAppSize()
            } else {
                try {
                    binding.sizeText.text =
                        fragment.resources.getString(R.string.size) + ": " + UpdateUtils.getAppSize(
                            fragment.requireContext(),
                            item.getPackageName()
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The uninstall line shows only when an uninstall date is stored.
            if (item.getUninstallDate().length > 0) {
                binding.installText.visibility = View.VISIBLE
                binding.installText.text =
                    fragment.resources.getString(R.string.uninstalled_on) + " " + item.getUninstallDate()
            } else {
                binding.installText.visibility = View.GONE
            }
            // Listeners below are set again on each bind, replacing those from the last item this
            // holder showed, and read the holder's position when clicked.
            binding.checkBox.isChecked = checkedStates[position]

            if (isSelectionMode()) {
                binding.checkBox.visibility = View.VISIBLE
                binding.buttonText.visibility = View.GONE
            } else {
                setSelectionMode(false)
                binding.checkBox.visibility = View.GONE
                binding.buttonText.visibility = View.VISIBLE
            }




            // Keeps checkedStates and selectedItems in step with the checkbox, then reports the
            // click to the listener.
            binding.checkBox.setOnClickListener { v ->
                val checkbox = v as CheckBox
                checkedStates[position] = checkbox.isChecked
                if (checkbox.isChecked) {
                    selectedItems!!.add(item)
                } else {
                    selectedItems!!.remove(item)
                }
                clickListener?.onItemClick(v, position)

            }

            // A long press turns on selection mode and checks this row; notifyDataSetChanged
            // redraws every row so all checkboxes show. The listener's answer decides whether the
            // long press is consumed.
            binding.cardView.setOnLongClickListener { v ->
                setSelectionMode(true)
                val wasChecked = checkedStates[position]
                checkedStates[position] = true
                if (checkedStates[position]) {
                    if (!wasChecked) selectedItems!!.add(item)
                } else {
                    selectedItems.remove(item)
                }
                notifyDataSetChanged()
                return@setOnLongClickListener clickListener!!.onItemLongClick(v, position)
            }


            // In selection mode a tap toggles the checkbox through performClick, which also runs
            // the checkbox listener above.
            binding.cardView.setOnClickListener { v ->
                if (isSelectionMode() == true) {
                    binding.checkBox.performClick()

                } else {
                    clickListener!!.onItemClick(v, position)
                }
            }
        }


    }

    /**
     * Filler that keeps app rows in step with adapter positions; ad positions are bound to
     * banners, so its fields are never shown.
     */
    fun createPlaceholderApp(): SleepingApps {
        return SleepingApps("demo", "demo", "demo", "demo", "demo", "demo", "demo",true)
    }

    /**
     * May return a placeholder when the position is an ad position.
     */
    fun getItem(position: Int): SleepingApps {
        return dataList[position]
    }

    /**
     * Returns the live array; replaceData swaps in a new one, so a reference held from before then
     * goes stale.
     */
    fun getCheckedStates(): BooleanArray {
        return checkedStates
    }

    /**
     * Already-checked positions are skipped, so they are not added to selectedItems twice.
     * Ad placeholder positions are skipped and stay unchecked.
     */
    fun selectAll() {
        val itemCount = getItemCount()

        for (index in 0 until itemCount) {
            // Ad rows are skipped through getItemViewType. For example, with rows app, ad, app and
            // none checked, indices 0 and 2 are checked and both apps are added.
            if (!checkedStates[index] && getItemViewType(index) != adsViewType) {
                checkedStates[index] = true
                selectedItems.add(getItem(index))
            }
        }
        allSelected = true
        println("AppRestoreAdapter.selectAllItem ${selectedItems.size}")
        notifyDataSetChanged()
    }

}
