/*
 * Shows a preview of sleeping apps: at most six slots, where the first five show an icon and a
 * name. The sixth slot instead shows how many apps remain past the fifth. The view type is chosen
 * by position alone and drives which holder is created and how it is bound. Both holders read the
 * adapter's backing list directly.
 */
package new_ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.databinding.AdapterMoreAppsBinding
import app.quantum.supdate.databinding.AdapterRestoreAppsBinding
import room.SleepingApps
import java.util.ArrayList

class RestoreAppsAdapter(private var context: Context, private var deviceApps: ArrayList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    // The sixth slot shows how many more apps there are
    override fun getItemViewType(position: Int): Int {
        return when (position == 5) {
            true -> 0
            else -> 1
        }
    }

    override fun getItemCount(): Int {
            // Caps the preview at six slots, so 3 apps give 3 slots and 20 give 6.
            return if(deviceApps.size < 6) deviceApps.size else 6
    }

    fun getItem(pos: Int) : SleepingApps {
        return deviceApps[pos] as SleepingApps
    }

    /**
     * Returns the backing list itself, so changes made through it affect what the adapter shows.
     */
    fun getItems1(): ArrayList<Any> {
        return deviceApps
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is fetched even for the count slot, so the element at position 5 must also be a
        // SleepingApps or the cast fails.
        val sleepingApp: SleepingApps = getItem(position)
        println("RestoreAppsAdapter.onBindViewHolder $position${getItemViewType(position)} ${deviceApps.size}")
        when (getItemViewType(position)) {
            1 -> (holder as CustomViewHolder).bind(sleepingApp)
            0 -> (holder as CustomMoreViewHolder).bindMoreCount()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is the count slot and type 1 is a normal app row; any other value throws.
        return when (viewType) {
            0 -> {
                // Inflating with the parent but without attaching lets RecyclerView add the view
                // itself while keeping the layout params.
                val binding = AdapterMoreAppsBinding.inflate(
                    LayoutInflater.from(context),
                    parent, false
                )
                CustomMoreViewHolder(binding)
            }
            1 -> {
                val binding = AdapterRestoreAppsBinding.inflate(
                    LayoutInflater.from(context),
                    parent, false
                )

                CustomViewHolder(binding)
            }
            else -> throw  RuntimeException(
                "There is no type that matches the type $viewType" +
                        ". Make sure you are using view types correctly!"
            )
        }

    }

    inner class CustomViewHolder(val binding: AdapterRestoreAppsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(sleepingApp: SleepingApps) {
            // The icon is loaded from the URI string stored in iconUri.
            binding.appIcon.setImageURI(Uri.parse(sleepingApp.iconUri))
            binding.nameText.text = sleepingApp.appName
        }
    }

    inner class CustomMoreViewHolder(val binding: AdapterMoreAppsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindMoreCount() {
            // Counts apps past the first five, so 9 apps read "+ 4" and exactly 6 apps read "+ 1".
            binding.recommendText.text = "+ ".plus(deviceApps.size - 5)
        }
    }
}
