/*
 * Lists sleeping apps in at most six cells. The first five cells each show one app's icon and
 * name, and a sixth cell, when there is one, shows how many apps are left over. The view type is
 * chosen only by position, and both inner holders read the same apps list that the adapter was
 * given.
 */
package app.quantum.supdate.new_ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.databinding.AdapterMoreAppsBinding
import app.quantum.supdate.databinding.AdapterRestoreAppsBinding
import app.quantum.supdate.room.SleepingApps

class RestoreAppsAdapter(
    val context: Context,
    private val apps: ArrayList<SleepingApps>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val viewTypeAd = 0
        private const val viewTypeRestore = 1
    }

    fun getApps(): ArrayList<SleepingApps> {
        return apps
    }

    private fun getApp(position: Int): SleepingApps {
        return apps[position]
    }

    // At most six slots; the sixth one shows how many more apps there are
    override fun getItemCount(): Int {
        // With 9 apps this returns 6, giving app cells 0 to 4 and the counter at 5. With 4 apps it
        // returns 4, and no counter cell appears.
        return if (apps.size >= 6) {
            6
        } else {
            apps.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 5 exists only when there are six or more apps, so the counter layout takes the
        // place of the sixth app.
        return if (position == 5) {
            viewTypeAd
        } else {
            viewTypeRestore
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeRestore -> {
                val binding =
                    AdapterRestoreAppsBinding.inflate(LayoutInflater.from(context), parent, false)
                CustomViewHolder(binding)
            }
            viewTypeAd -> {
                val binding =
                    AdapterMoreAppsBinding.inflate(LayoutInflater.from(context), parent, false)
                CustomMoreViewHolder(binding)
            }
            else -> {
                throw RuntimeException(
                    "There is no type that matches the type " +
                            "$viewType. Make sure you are using view types correctly!"
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This lookup runs for every position, the counter cell included. It stays in range
        // because that cell exists only when the list holds at least six apps.
        val app = getApp(position)
        println("RestoreAppsAdapter.onBindViewHolder $position${getItemViewType(position)} ${apps.size}")
        when (getItemViewType(position)) {
            viewTypeRestore -> (holder as CustomViewHolder).bindApp(app)
            viewTypeAd -> {
                (holder as CustomMoreViewHolder).bindCount()
            }
        }
    }

    inner class CustomViewHolder(private val binding: AdapterRestoreAppsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindApp(app: SleepingApps) {
            binding.appIcon.setImageURI(Uri.parse(app.iconUri))
            binding.nameText.text = app.appName
        }
    }

    inner class CustomMoreViewHolder(private val binding: AdapterMoreAppsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindCount() {
            // Apps at indexes 0 to 4 are shown on their own, so the remainder is the size minus 5.
            // For example, 9 apps give "+ 4" and exactly 6 give "+ 1".
            binding.recommendLabel.text = "+ ${getApps().size - 5}"
        }
    }
}
