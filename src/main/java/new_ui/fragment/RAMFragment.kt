/*
 * Shows a bottom dialog that lists up to twelve launchable installed apps and lets the user start
 * a RAM clean on them. On view creation it shows the used-RAM text, then checks the stored
 * timestamp. If more than 60000 ms have passed, FetchRunningAppInfo builds the list in the
 * background; otherwise the dialog dismisses itself at once and shows the result prompt. The
 * task's onPostExecute attaches RAMKillAdapter, swaps the animations and makes the optimize button
 * clickable, so the click handler acts only after that. A click stores a new timestamp, which is
 * what the interval check reads the next time the dialog opens.
 */
package new_ui.fragment

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.R

import appusages.AppUtils

import com.airbnb.lottie.LottieAnimationView
import com.jaredrummler.android.processes.AndroidProcesses

import java.util.Collections
import java.util.Objects

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

import kotlin.math.roundToInt

import new_ui.adapter.RAMKillAdapter

import utils.AppUsage
import utils.Preference
import utils.SimpleDividerItemDecoration
import utils.UpdateUtils

/**
 * The view fields start null and are read with !!, so they may only be used after init has run on
 * a created view.
 */
class RAMFragment : BaseBottomDialogFragment(), View.OnClickListener {

    private var listView: RecyclerView? = null
    private var ramKillAdapter: RAMKillAdapter? = null
    private var totalSize: TextView? = null
    private var activityManager: ActivityManager? = null
    /**
     * The INIT task replaces this list with the shuffled subset, and onPostExecute passes it to
     * the adapter.
     */
    private var randomAppsList = ArrayList<ApplicationInfo>()
    private var animationView: LottieAnimationView? = null
    private var animationViewBlue: LottieAnimationView? = null
    private var optimize: Button? = null
    private var preferences: Preference? = null

    companion object {
        const val TAG = "RAMActivity"
        const val INIT = "init"
        const val KILL_APPS = "kill_apps"
        /**
         * Lives in the companion object, so every instance shares it; init sets it, and
         * finishAndRestart reuses the same text as the freed amount.
         */
        var RAM_USED: String? = null

        fun newInstance(): RAMFragment {
            return RAMFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ram, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun init(view: View) {
        animationView = view.findViewById(R.id.lottianimation)
        animationViewBlue = view.findViewById(R.id.animationViewBlue)
        totalSize = view.findViewById(R.id.total_size)
        preferences = Preference(context)
        // This cast has no null check, so it throws if the fragment is not attached to a context.
        activityManager = context?.getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
        optimize = view.findViewById(R.id.btnoptimizeSaver)
        RAM_USED = UpdateUtils.getExactUsedRam(context)
        totalSize?.text = "$RAM_USED"
        // The button stays unclickable until onPostExecute has attached the adapter.
        optimize?.isClickable = false

        listView = view.findViewById(app.pnd.adshandler.R.id.listView)

        optimize?.setOnClickListener(this)
        // This is the only branch that builds the list; the other branch closes the dialog before
        // any list appears.
        if (isFiveMin()) {
            val fetchRunningAppInfo = FetchRunningAppInfo()
            fetchRunningAppInfo.execute(INIT)
            println("RAMActivity.initialize isFive ")
        } else {
            println("RAMActivity.initialize")
            finishAndRestart()
        }

        // The banner comes from the base class and goes into the layout's ads container after the
        // list work has been started or skipped.
        view.findViewById<LinearLayout>(app.pnd.adshandler.R.id.ads_layout).addView(banner)
    }

    private inner class FetchRunningAppInfo : AsyncTask<String, String, String>() {

        override fun doInBackground(vararg params: String?): String? {
            // The match uses contains, so any argument that includes the INIT text takes this
            // branch.
            if (params[0]!!.contains(INIT)) {
                println("FetchRunningAppInfo.doInBackground above M")
                val packages = checkForLaunchIntent(
                    context!!.packageManager.getInstalledApplications(
                        PackageManager.GET_META_DATA
                    )
                )
                // If no installed app has a launch intent, this stays an empty list and the
                // adapter shows no rows.
                randomAppsList = randomApps(packages)
            } else if (params[0]!!.contains(KILL_APPS)) {

                // On API levels above 23 the KILL_APPS command only logs; killBackGroundProcesses
                // runs on 23 and lower.
                if (Build.VERSION.SDK_INT > 23) {
                    println("FetchRunningAppInfo.doInBackground")
                } else {
                    killBackGroundProcesses()
                }
            }

            // Returns the command unchanged, so onPostExecute receives the same string for either
            // branch.
            return params[0]
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // The task can finish after the fragment has been removed, so nothing is touched
            // unless it is still attached.
            if (!isAdded || context == null) return
            val linearLayoutManager = LinearLayoutManager(context)
            listView!!.layoutManager = linearLayoutManager
            val slideInRightAnimator = SlideInRightAnimator()
            listView!!.itemAnimator = slideInRightAnimator
            // Sets remove, move and change animations to 2000 ms each, so removed rows slide out
            // slowly.
            Objects.requireNonNull<RecyclerView.ItemAnimator>(
                listView!!.itemAnimator
            ).removeDuration = 2000
            Objects.requireNonNull<RecyclerView.ItemAnimator>(
                listView!!.itemAnimator
            ).moveDuration = 2000
            Objects.requireNonNull<RecyclerView.ItemAnimator>(
                listView!!.itemAnimator
            ).changeDuration = 2000
            listView!!.addItemDecoration(SimpleDividerItemDecoration(context))
            ramKillAdapter =
                RAMKillAdapter(randomAppsList, this@RAMFragment)
            listView!!.adapter = ramKillAdapter

            animationView!!.visibility = View.GONE
            animationViewBlue!!.visibility = View.VISIBLE
            // The green background and clickability mark the list as ready for the optimize click.
            optimize!!.background = resources.getDrawable(R.drawable.round_button_green)
            optimize!!.isClickable = true
        }
    }

    /*
     * this method will check for those packages which have the key has_launcher for them so this will return applications with
     * icons and launchers
     * */
    private fun checkForLaunchIntent(list: List<ApplicationInfo>): ArrayList<ApplicationInfo> {
        val applist = ArrayList<ApplicationInfo>()
        for (info in list) {
            try {
                // Keeps only packages that have a launch intent; if the lookup for one package
                // throws, that package is skipped and the loop goes on.
                if (context?.packageManager?.getLaunchIntentForPackage(info.packageName) != null) {
                    applist.add(info)
                    println("<<< applist Size" + applist.size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return applist
    }

    /*
     * this method will kill in the background applications using the activity manager
     * for devices on API 23 and lower
     */
    private fun killBackGroundProcesses() {

        val activityManager1 = getFilterRunningApps(context)
        for (appUsage in activityManager1) {
            // These names are skipped so the listed packages are never restarted.
            if (appUsage.appPackageName != "system"
                && appUsage.appPackageName != "com.android.phoe"
                && appUsage.appPackageName != "com.phonebooster.ramusage"
            ) {
                activityManager!!.restartPackage(appUsage.appPackageName)
            }
        }
    }

    /*
     * this method will dismiss the dialog and show the cleaning result with the used RAM size
     * */
    fun finishAndRestart() {
        dismiss()
        // Builds the result prompt from the used-RAM text read in init, shown as the freed amount.
        showPromptAfterClean(requireActivity(), (context?.resources?.getString(R.string.ram_booster).toString()), "$RAM_USED RAM Free", "", "mTypeRAM")
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.btnoptimizeSaver -> {
                AppUtils.onClickButtonFirebaseAnalytics(context, "AN_FIREBASE_RAM_CLEANER_BTN", "AN_FIREBASE_RAM_CLEANER_BTN")
                // The adapter exists only after onPostExecute, so a click that comes earlier does
                // nothing.
                if (ramKillAdapter != null) {
                    // Records the time before killing, so reopening within 60000 ms goes straight
                    // to the result prompt.
                    setFiveMin()
                    ramKillAdapter!!.kill()
                    optimize!!.isEnabled = false
                    optimize!!.isClickable = false
                }
            }
        }
    }




    /*
     * this method will take up to the first 12 apps from the given list and shuffle their order
     * */
    private fun randomApps(appList: ArrayList<ApplicationInfo>): ArrayList<ApplicationInfo> {
        var randomAppsList = ArrayList<ApplicationInfo>()
        // Takes the first min(12, size) entries before shuffling, so with 20 apps only the first
        // 12 are shuffled, and with 5 apps all 5 are.
        for (i in 0 until minOf(12, appList.size)) {
            randomAppsList.add(appList[i])
        }

        Collections.shuffle(randomAppsList)
        return randomAppsList
    }


    private fun isFiveMin(): Boolean {
        val exit = preferences!!.lastRamExitTime

        val inMills = System.currentTimeMillis()
        // For example, a stored time of 1000000 and a current time of 1070000 give 70000, which is
        // greater than 60000, so the list is built; a stored time of 0 always passes.
        return inMills - exit > 60000
    }

    private fun setFiveMin() {
        preferences!!.setLastRamTimeStamp(System.currentTimeMillis())
    }

    /*
     * this method will return running applications that are only running and those which are apps and not system applications.
     * */
    private fun getFilterRunningApps(context: Context?): ArrayList<AppUsage> {
        val finalObject = ArrayList<AppUsage>()
        val activityManager =
            context?.getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
        val packageManager = context!!.packageManager

        val process = AndroidProcesses.getRunningAppProcessInfo(context)
        println("checking this time " + process.size)
        val mainPackages = getAllDownloadedPackages(context)
        val runningProcess = process.iterator()
        while (runningProcess.hasNext()) {
            val processAdapter = runningProcess.next()
            println(
                "136 process found is here " + processAdapter.processName
            )
            // A process qualifies only when its name equals a package that has a launcher
            // activity, and it is neither the listed system names nor this app itself.
            if (mainPackages.contains(processAdapter.processName) && processAdapter.processName != "system" && processAdapter.processName != "com.android.phone" && processAdapter.processName != context!!.packageName) {
                try {
                    val appUsage = AppUsage(
                        packageManager,
                        packageManager.getApplicationInfo(
                            processAdapter.processName,
                            0
                        )
                    )
                    // The process id is stored in appUid.
                    appUsage.appUid = processAdapter.pid
                    val memInfo = activityManager.getProcessMemoryInfo(
                        intArrayOf(processAdapter.pid)
                    )
                    appUsage.appPackageName = processAdapter.processName
                    println("got value " + memInfo[0].totalPss)
                    // totalPss is in kilobytes; it is divided by 1024 and rounded to two decimals,
                    // so 12345 becomes 12.0556, then 1205.56, rounds to 1206, and ends as 12.06
                    // MB.
                    appUsage.appUsage =
                        (memInfo[0].totalPss.toFloat() / 1024.0f * 100.toDouble()).roundToInt()
                            .toDouble() / 100.0  //calculate result in mb
                    finalObject.add(appUsage)
                } catch (e: Exception) {
                    println("exception is here info util $e")
                }

            }
        }
        println("getting the total size $finalObject")
        return finalObject
    }

    private fun getAllDownloadedPackages(context: Context?): Set<String> {
        // The set removes duplicates when one package has several launcher activities.
        val allApps = HashSet<String>()
        try {
            val manager = context?.packageManager
            val resolves = manager?.queryIntentActivities(
                Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER),
                PackageManager.GET_META_DATA
            )
            // If the query returns null, the !! throws; the catch below then returns whatever set
            // has been built so far, which may be empty.
            for (ri in resolves!!) {
                val packageName = ri.activityInfo.packageName
                if (!allApps.contains(packageName)) {
                    allApps.add(packageName)
                }
            }
        } catch (e: Exception) {
            println("exception is here $e")
        }

        return allApps
    }
}
