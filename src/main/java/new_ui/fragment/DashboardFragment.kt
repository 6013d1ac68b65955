/*
 * Drives the dashboard screen. Once the view exists, it binds the layout and shows either a
 * permission panel or an app-update panel, depending on Preference.isPermissionGranted. It then
 * wires the buttons, fills a three-column tools grid and adds a banner ad. A local broadcast
 * receiver, registered in onViewCreated and removed in onDestroyView, repeats the same panel
 * choice when asked. Two seconds after view creation, refreshIcons loads icons for the
 * pending-update packages into four fixed slots. Tapping a tool opens ShowToolsActivity; the
 * update buttons, or a completed "Dashboard" scan prompt, hand off to MainActivity.openAppUpdates.
 */
package new_ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentDashboardBinding
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.serviceprovider.Utils
import listener.RecyclerViewClickListener
import new_ui.activity.MainActivity
import new_ui.activity.ShowToolsActivity
import new_ui.adapter.DashboardToolsAdapter
import utils.Preference
import utils.UpdateUtils

class DashboardFragment : BaseFragment(R.layout.fragment_dashboard), RecyclerViewClickListener,
    View.OnClickListener, UpdateUtils.ScanPromptListener {

    var binding: FragmentDashboardBinding? = null
    var mContext: Context? = null
    var adapter: DashboardToolsAdapter? = null
    var preference: Preference? = null

    /**
     * Acts only when the intent carries a true boolean extra under the same refreshAction key that
     * is also used as the filter action, so a broadcast without that extra changes nothing; it
     * then applies the same panel choice as onViewCreated.
     */
    val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra(refreshAction, false)) {
                if (preference != null && !preference!!.isPermissionGranted()) {
                    binding?.layoutPermission?.permissionContainer?.visibility = View.VISIBLE
                    binding?.layoutAppUpdate?.updateContainer?.visibility = View.GONE
                } else {
                    binding?.layoutPermission?.permissionContainer?.visibility = View.GONE
                    binding?.layoutAppUpdate?.updateContainer?.visibility = View.VISIBLE
                }
            }
        }
    }


    fun registerReceiver() {
        // Goes through the activity's LocalBroadcastManager, so only in-process broadcasts arrive;
        // each registration is paired with unregisterReceiver in onDestroyView.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(updateReceiver, IntentFilter(refreshAction))
    }

    fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateReceiver)
    }


    /**
     * Cancelling leaves the panels as they are; they change only through the receiver or the next
     * onViewCreated.
     */
    override fun onScanPromptCancelled() {}

    override fun onItemClick(v: View?, pos: Int) {
        // The clicked grid position is passed unchanged to ShowToolsActivity.launch; nothing opens
        // if no context was saved in onAttach.
        mContext?.let { ShowToolsActivity.launch(it, pos, true) }
    }

    override fun onItemLongClick(v: View?, pos: Int): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        // Keeps the first context it sees, so a later attach does not replace it.
        if (this.mContext == null) {
            this.mContext = context
        }
        super.onAttach(context)
    }

    override fun onScanPromptCompleted(AppName: String?, Status: String?) {
        // Only the prompt started from this screen, tagged "Dashboard" in onClick, opens the
        // updates screen; Status is not checked.
        if (AppName == "Dashboard") {
            if (mContext is MainActivity) {
                (mContext as MainActivity).openAppUpdates()
            }
        }
    }

    /**
     * Returns exactly one entry per package name, in the same order, so positions line up with the
     * pending list; an uninstalled package or a missing context gives a null entry instead of
     * shortening the list.
     */
    fun loadAppIcons(list: ArrayList<String>): ArrayList<Drawable?> {
        val icons = ArrayList<Drawable?>()
        for (i in 0 until list.size) {
            val icon: Drawable?
            icon = try {
                if (mContext != null) {
                    mContext!!.packageManager?.getApplicationIcon(
                        list[i]
                    )
                } else {
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            icons.add(icon)
        }
        return icons
    }

    /**
     * Writes icons into the four slots from index 0 up to count, so count must not exceed four or
     * icons.size, which refreshIcons ensures with Math.min. A null icon leaves its slot unchanged;
     * for example, icons [a, null, c] with count 3 updates only slots 1 and 3.
     */
    private fun setIcons(
        icons: List<Drawable?>,
        count: Int
    ) {
        if (binding?.layoutAppUpdate == null) return
        val icPlaceholder: AppCompatImageView? = binding!!.layoutAppUpdate.ivAppIcon1
        val icUpdated: AppCompatImageView? = binding!!.layoutAppUpdate.ivAppIcon2
        val icUpdatedTWO: AppCompatImageView? = binding!!.layoutAppUpdate.ivAppIcon3
        val icUpdatedTHREE: AppCompatImageView? = binding!!.layoutAppUpdate.ivAppIcon4
        val icPlaceholderTwo = arrayOf<AppCompatImageView?>(
            icPlaceholder, icUpdated, icUpdatedTWO, icUpdatedTHREE
        )
        var i = 0
        while (i < count) {
            if (icons[i] != null) {
                icPlaceholderTwo[i]?.setImageBitmap(Utils.drawableToBitmap(icons[i]))
            }
            i++
        }
    }

    // Shows up to four icons of apps with pending updates and a count of the remaining ones.
    fun refreshIcons() {

        // The preference list is re-read on each access; when it is null or empty, nothing is
        // loaded and the slots and label keep their layout state.
        if (preference != null && preference!!.pendingUpdateList() != null && preference!!.pendingUpdateList()!!
                .size > 0
        ) {


            val iconsArray = preference?.pendingUpdateList()?.let { loadAppIcons(it) }
            if (iconsArray != null) {
                setIcons(
                    iconsArray,
                    Math.min(iconsArray.size, 4)
                )
                // With 7 pending apps, four icons are set and the label reads "+3 More". With four
                // or fewer pending apps, the label is left as it was.
                val appLeft =
                    preference!!.pendingUpdateList()!!.size - 4
                if (appLeft > 0) {
                    binding?.layoutAppUpdate?.tvMoreApps?.text = TextUtils.concat(" ", Html.fromHtml("<u>+" + appLeft + " More</u>"))
                }
            }
        }
    }

    override fun onClick(v: View?) {
        val i = v?.id
        // The permission button opens the scan prompt only while permission is still missing; the
        // result comes back through onScanPromptCompleted or onScanPromptCancelled.
        if (i == R.id.btnPermission) {
            if (preference != null && !preference!!.isPermissionGranted()) {
                activity?.let { UpdateUtils.showScanPrompt(it, preference, "Dashboard", "", this) }
            }

        } else if (i == R.id.btnUpdate || i == R.id.mAppsUpdate) {
            if (mContext is MainActivity) {
                (mContext as MainActivity).openAppUpdates()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDashboardBinding.bind(view)
        // Built from the context saved in onAttach, which therefore has to have run first.
        preference = Preference(mContext)

        if (preference != null && !preference!!.isPermissionGranted()) {
            binding?.layoutPermission?.permissionContainer?.visibility = View.VISIBLE
            binding?.layoutAppUpdate?.updateContainer?.visibility = View.GONE
        } else {
            binding?.layoutPermission?.permissionContainer?.visibility = View.GONE
            binding?.layoutAppUpdate?.updateContainer?.visibility = View.VISIBLE
        }


        binding?.layoutAppUpdate?.btnUpdate?.setOnClickListener(this)
        binding?.layoutAppUpdate?.mAppsUpdate?.setOnClickListener(this)
        binding?.layoutPermission?.btnPermission?.setOnClickListener(this)
        // Icons are loaded after a fixed two-second delay on the current thread's looper, not
        // during view creation.
        Handler().postDelayed({ refreshIcons() }, 2000)
        binding?.rvTools?.layoutManager = GridLayoutManager(mContext, 3)
        adapter = mContext?.let { DashboardToolsAdapter(it, this) }
        binding?.rvTools?.adapter = adapter
        binding?.adsBanner?.addView(getBannerAd(EngineAnalyticsConstant.dashboardPageId()))
        // Registered after the panels are set, so a broadcast cannot arrive before the initial
        // visibility is applied.
        registerReceiver()
    }
}
