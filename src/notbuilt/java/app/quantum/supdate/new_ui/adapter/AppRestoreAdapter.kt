/*
 * Shows SleepingApps entries with checkbox selection and a name filter. For users who have not
 * purchased, it also puts ad rows at every position where Utility.b holds. The constructor list is
 * kept twice: allApps stays unfiltered for searching, while displayedApps gets placeholder entries
 * at those positions so that list indices equal adapter positions. checkedStates is a parallel
 * array indexed by adapter position, and selectedApps collects the checked app entries; updateList
 * resets both when it rebuilds displayedApps. Filtering reads allApps and publishes through
 * updateList, and row clicks are forwarded to the RecyclerViewClickListener.
 */
package app.quantum.supdate.new_ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.databinding.AdapterAppRestoreBinding
import app.quantum.supdate.databinding.AdsLayoutBinding
import app.quantum.supdate.listener.RecyclerViewClickListener
import app.quantum.supdate.new_ui.fragment.AppRestoreFragment
import app.quantum.supdate.room.SleepingApps
import app.quantum.supdate.utils.UpdateUtils
import app.quantum.supdate.utils.Utility
import engine.app.server.v2.Slave

class AppRestoreAdapter(
    context: Fragment,
    list: ArrayList<SleepingApps>,
    recyclerViewClickListener: RecyclerViewClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Never filtered and never given placeholder entries, so each search runs against the full
     * constructor list.
     */
    private var allApps: ArrayList<SleepingApps>
    /**
     * Holds the last non-empty filter result.
     */
    private var filteredApps: ArrayList<SleepingApps>? = null
    private var displayedApps: ArrayList<SleepingApps> = ArrayList<SleepingApps>(list)
    private var fragment: Fragment = context
    /**
     * Set true by a long press and false by clearSelection. While it is true, every row shows its
     * checkbox instead of its button text.
     */
    var isSelectionMode = false
    var isAllSelected = false
        private set
    /**
     * Indexed by adapter position, placeholder positions included, so it is reallocated whenever
     * displayedApps is rebuilt.
     */
    var checkedStates: BooleanArray? = null
        private set


    /**
     * Entries are added and removed by the checkbox, the long press and the selection helpers;
     * selectAll skips ad positions.
     */
    val selectedApps: ArrayList<SleepingApps> = ArrayList<SleepingApps>()
    private var listener: RecyclerViewClickListener = recyclerViewClickListener

    /**
     * For users who have not purchased, a demo entry is inserted at every index i where
     * Utility.b(i) holds. The size is read on every pass, so inserted entries shift later items
     * right and indices past the original size are tested too.
     */
    init {
        allApps = ArrayList<SleepingApps>(list)
        // requireContext throws if the fragment is not attached, so the adapter has to be built
        // while the fragment is attached.
        if (fragment != null && fragment.requireContext() != null) {
            if (!Slave.hasPurchased(fragment.requireContext())) {
                var i = 0
                while (i < displayedApps.size) {
                    if (Utility.b(i)) {
                        displayedApps.add(i, createDemoApp())
                    }
                    i++
                }
            }
        }
        // Sized after the insertions so every displayed position, placeholders included, has a
        // slot.
        checkedStates = BooleanArray(displayedApps.size)
    }


    /**
     * Ad rows bind nothing; the layout is shown as inflated.
     */
    class AdsViewHolder(val binding: AdsLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
        }
    }

    inner class CustomViewHolder(val binding: AdapterAppRestoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(sleepingApps: SleepingApps) {
            binding.appIcon.setImageURI(Uri.parse(sleepingApps.c()))
            // When b() is empty, the name falls back to UpdateUtils.j on the f() value, and to the
            // raw f() value if that call throws.
            if (sleepingApps.b() != "") {
                binding.nameText.text = sleepingApps.b()
            } else {
                try {
                    binding.nameText.text =
                        UpdateUtils.j(fragment.requireContext(), sleepingApps.f())
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.nameText.text = sleepingApps.f()
                }
            }
            // The size falls back the same way through UpdateUtils.f; if that throws, no size text
            // is set in this bind.
            if (sleepingApps.a() != "") {
                binding.sizeText.text = (fragment.resources.getString(R.string.size) + ": "
                        + sleepingApps.a())
            } else {
                try {
                    binding.sizeText.text = (fragment.resources.getString(R.string.size) + ": "
                            + UpdateUtils.f(fragment.requireContext(), sleepingApps.f()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The uninstall line appears only when g() is non-empty, prefixed with the
            // uninstalled_on string.
            if (sleepingApps.g().length > 0) {
                binding.installText.visibility = View.VISIBLE
                binding.installText.text =
                    fragment.resources.getString(R.string.uninstalled_on) + " " + sleepingApps.g()
            } else {
                binding.installText.visibility = View.GONE
            }

            // Set the checkbox state
            binding.checkBox.isChecked = checkedStates!![position]
            if (isSelectionMode) {
                binding.checkBox.visibility = View.VISIBLE
                binding.buttonText.visibility = View.GONE
            } else {
                isSelectionMode = false
                binding.checkBox.visibility = View.GONE
                binding.buttonText.visibility = View.VISIBLE
            }

            // Handle checkbox click
            binding.checkBox.setOnClickListener { view ->
                val checkBox = view as CheckBox
                // Keeps the state array and selectedApps in step with the box before the listener
                // is told.
                checkedStates!![position] = checkBox.isChecked
                if (checkBox.isChecked) {
                    selectedApps.add(sleepingApps)
                } else {
                    selectedApps.remove(sleepingApps)
                }
                listener.onItemClick(view, position)
            }

            // Handle item long-click
            binding.contentLayout.setOnLongClickListener { view ->
                isSelectionMode = true
                // Remembering the old state avoids adding the same app twice when a row that is
                // already checked is long-pressed again.
                val wasChecked = checkedStates!![position]
                checkedStates!![position] = true
                if (checkedStates!![position]) {
                    if (!wasChecked) selectedApps.add(sleepingApps)
                } else {
                    selectedApps.remove(sleepingApps)
                }
                // A full rebind is needed because entering selection mode swaps the button for a
                // checkbox on every row, not just this one. The lambda returns the listener's
                // result, which decides whether the long click is consumed.
                notifyDataSetChanged()
                listener.onItemLongClick(view, position)
            }

            // Handle item click
            binding.contentLayout.setOnClickListener { v ->
                if (isSelectionMode) {
                    // performClick toggles the checkbox and runs its click listener above, so the
                    // selection update and the listener call happen in one place.
                    binding.checkBox.performClick()
                } else {
                    listener.onItemClick(v, position)
                }
            }
        }
    }

    /**
     * Must agree with where the placeholders were inserted. For non-purchasers, the same Utility.b
     * test on the position marks an ad row, so placeholders at those indices are drawn as ads and
     * never reach CustomViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (fragment != null && fragment.requireContext() == null) {
            return appViewType
        }
        // Return different view types based on the position.
        if (!Slave.hasPurchased(fragment.requireContext())) {
            if (Utility.b(position)) {
                return adsViewType
            }
            return appViewType
        } else {
            return appViewType
        }
    }

    /**
     * Any view type other than the two known ones falls back to an app row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == appViewType) {
            val binding = AdapterAppRestoreBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return CustomViewHolder(binding)
        } else if (viewType == adsViewType) {
            val binding = AdsLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return AdsViewHolder(binding)
        } else {
            val binding = AdapterAppRestoreBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return CustomViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CustomViewHolder) {
            holder.bind(getApp(position))
        } else if (holder is AdsViewHolder) {
            holder.bind()
        }
    }

    /**
     * Checks every adapter position, demo entries included, but adds only app rows to
     * selectedApps. Only unchecked rows are added, so
     * repeated calls do not duplicate entries in selectedApps.
     */
    fun selectAll() {
        for (i in 0 until itemCount) {
            if (!checkedStates!![i]) {
                checkedStates!![i] = true
                val app = getApp(i)
                if (getItemViewType(i) != adsViewType) selectedApps.add(app)
            }
        }
        isAllSelected = true
        println("AppRestoreAdapter.selectAllItem " + selectedApps.size)
        notifyDataSetChanged()
    }


    /**
     * Clears every check and the selection list but leaves isSelectionMode on, so the checkboxes
     * stay visible; clearSelection also leaves selection mode.
     */
    fun deselectAll() {
        for (i in 0 until itemCount) {
            if (checkedStates!![i]) {
                checkedStates!![i] = false
            }
        }
        selectedApps.clear()
        isAllSelected = false
        println("AppRestoreAdapter.unSelectAllItem " + selectedApps.size)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        isSelectionMode = false
        isAllSelected = false
        selectedApps.clear()

        for (i in 0 until itemCount) {
            if (checkedStates!![i]) {
                checkedStates!![i] = false
            }
        }
        notifyDataSetChanged()
    }


    /**
     * A null list throws at the !! cast. Demo entries are inserted again and every check state
     * resets, and selectedApps is cleared.
     */
    fun updateList(filteredApps: List<SleepingApps>?) {
        if (fragment != null && fragment.requireContext() != null) {
            // Only displayedApps is replaced; allApps keeps the constructor list, so later
            // searches still cover every app.
            displayedApps = ArrayList(filteredApps!!)
            if (!Slave.hasPurchased(fragment.requireContext())) {
                var i = 0
                while (i < displayedApps.size) {
                    if (Utility.b(i)) {
                        displayedApps.add(i, createDemoApp())
                    }
                    i++
                }
            }

            checkedStates = BooleanArray(displayedApps.size)
            selectedApps.clear()
            notifyDataSetChanged()
        }
    }


    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread,
     * where the adapter data is changed.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val matches = ArrayList<SleepingApps>()
                // An empty query returns the full list.
                if (constraint.isEmpty()) {
                    results.count = allApps.size
                    results.values = ArrayList<SleepingApps>(allApps)
                    return results
                } else {
                    // The query and each name are both lowercased, so matching ignores case: the
                    // query "Note" becomes "note" and matches an app named "Quick Notes".
                    val query = constraint.toString().lowercase()
                    for (i in allApps.indices) {
                        val app: String = allApps[i].b().lowercase()
                        if (app.contains(query.toString(), false)) {
                            // Each match is rebuilt as a new SleepingApps from the original's
                            // accessor values rather than added as the same instance.
                            val apps = SleepingApps(
                                allApps[i].f(),
                                allApps[i].b(),
                                allApps[i].h(),
                                allApps[i].a(),
                                allApps[i].e(),
                                allApps[i].g(),
                                allApps[i].c(),
                                allApps[i].i()
                            )
                            matches.add(apps)
                            // count and values are set only when something matches. With no match,
                            // values stays null and count stays 0, which publishResults treats as
                            // the empty case.
                            results.count = matches.size
                            results.values = matches
                        }
                    }
                    return results
                }
            }

            /**
             * fragment must be an AppRestoreFragment here; the casts below throw otherwise.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                if (results.values == null && results.count <= 0) {
                    // Handle the case where there are no results.
                    (fragment as AppRestoreFragment).binding?.noDataLayout?.visibility =
                        View.VISIBLE
                    (fragment as AppRestoreFragment).binding?.recyclerView?.visibility =
                        View.GONE
                    displayedApps?.clear()
                    notifyDataSetChanged()
                } else {
                    // Update the displayedApps list with the filtered results.
                    filteredApps = results.values as ArrayList<SleepingApps>

                    // Notify the adapter that the data set has been updated.
                    updateList(filteredApps)
                    (fragment as AppRestoreFragment).binding?.noDataLayout?.visibility = View.GONE
                    (fragment as AppRestoreFragment).binding?.recyclerView?.visibility =
                        View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return displayedApps.size
    }

    companion object {
        /**
         * View type ids that getItemViewType returns and onCreateViewHolder matches on.
         */
        var adsViewType: Int = 0
            private set
        private var appViewType: Int = 1
    }

    /**
     * Placeholder stored at ad positions so that displayedApps indices equal adapter positions.
     * Its fields are never shown, because those positions get an AdsViewHolder.
     */
    fun createDemoApp(): SleepingApps {
        return SleepingApps(
            "demo",
            "demo",
            "demo",
            "demo",
            "demo",
            "demo",
            "demo",
            true
        )
    }

    /**
     * May return a placeholder; selectAll checks the view type and onBindViewHolder checks the
     * holder type before treating the entry as a real app.
     */
    fun getApp(position: Int): SleepingApps {
        return displayedApps[position]
    }
}
