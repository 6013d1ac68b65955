/*
 * Shows a list of installed apps, each with its label and icon, and clears it one row at a time
 * with a slide-and-fade animation. kill() takes the first entry out of the shared list every 300
 * ms and tells RecyclerView about each removal. After the last step it calls the fragment's
 * finishAndRestart(). The ViewHolder supplies the removal animation, and its duration matches the
 * 300 ms step.
 */
package new_ui.adapter

import android.animation.Animator

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder
import new_ui.fragment.RAMFragment

/**
 * The adapter does not copy the list passed in. kill() removes entries from that same list, so any
 * other holder of it sees the rows disappear too.
 */
class RAMKillAdapter(
    private val data: ArrayList<ApplicationInfo>?,
    private val context: RAMFragment
) : RecyclerView.Adapter<RAMKillAdapter.ViewHolder>() {
    /**
     * Set in init from the fragment's context. The fragment must be attached when the adapter is
     * built, because requireContext() throws otherwise.
     */
    private val packageManager: PackageManager
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_cpu_kill_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The label and icon are looked up through the PackageManager on every bind. Nothing is
        // cached between binds.
        holder.name.text = data?.get(position)?.loadLabel(packageManager)
        holder.icon.setImageDrawable(data?.get(position)?.loadIcon(packageManager))
    }

    override fun getItemCount(): Int {
        // The count shrinks by one after each step of kill(). This keeps it matched to the removal
        // notifications.
        return data!!.size
    }

    fun kill() {
        // Removes the first row every 300 ms, then lets the fragment finish and restart
        try {
            // The guard lets the chain keep running when there are fewer rows than steps. With 5
            // apps, rows vanish at 0, 300, 600, 900 and 1200 ms, and the later steps do nothing.
            if (data != null && data.isNotEmpty()) {
                data.removeAt(0)
                // removeAt must come before the notify call. RecyclerView then sees a count one
                // lower and animates position 0 out.
                notifyItemRangeRemoved(0, 1)
            }
            // Each postDelayed is scheduled from inside the previous callback, so the delays add
            // up. There are 12 removal steps in total, running at 0, 300, …, 3300 ms.
            Handler().postDelayed({
                if (data != null && data.isNotEmpty()) {
                    data.removeAt(0)
                    notifyItemRangeRemoved(0, 1)
                }
                Handler().postDelayed({
                    if (data != null && data.isNotEmpty()) {
                        data.removeAt(0)
                        notifyItemRangeRemoved(0, 1)
                    }
                    Handler().postDelayed({
                        if (data != null && data.isNotEmpty()) {
                            data.removeAt(0)
                            notifyItemRangeRemoved(0, 1)
                        }
                        Handler().postDelayed({
                            if (data != null && data.isNotEmpty()) {
                                data.removeAt(0)
                                notifyItemRangeRemoved(0, 1)
                            }
                            Handler().postDelayed({
                                if (data != null && data.isNotEmpty()) {
                                    data.removeAt(0)
                                    notifyItemRangeRemoved(0, 1)
                                }
                                Handler().postDelayed({
                                    if (data != null && data.isNotEmpty()) {
                                        data.removeAt(0)
                                        notifyItemRangeRemoved(0, 1)
                                    }
                                    Handler().postDelayed({
                                        if (data != null && data.isNotEmpty()) {
                                            data.removeAt(0)
                                            notifyItemRangeRemoved(0, 1)
                                        }
                                        Handler().postDelayed({
                                            if (data != null && data.isNotEmpty()) {
                                                data.removeAt(0)
                                                notifyItemRangeRemoved(0, 1)
                                            }
                                            Handler().postDelayed({
                                                if (data != null && data.isNotEmpty()) {
                                                    data.removeAt(0)
                                                    notifyItemRangeRemoved(0, 1)
                                                }
                                                Handler().postDelayed({
                                                    if (data != null && data.isNotEmpty()) {
                                                        data.removeAt(0)
                                                        notifyItemRangeRemoved(0, 1)
                                                    }
                                                    Handler().postDelayed({
                                                        if (data != null && data.isNotEmpty()) {
                                                            data.removeAt(0)
                                                            notifyItemRangeRemoved(0, 1)
                                                        }
                                                        // This runs 300 ms after the twelfth step, 3600 ms
                                                        // after kill() was called. By then the last removal
                                                        // animation has had its full 300 ms.
                                                        Handler().postDelayed({
                                                            context.finishAndRestart()
                                                        }, 300)
                                                    }, 300)
                                                }, 300)
                                            }, 300)
                                        }, 300)
                                    }, 300)
                                }, 300)
                            }, 300)
                        }, 300)
                    }, 300)
                }, 300)
            }, 300)
        } catch (e: Exception) {
            // Only the synchronous part of kill() is covered here. Exceptions thrown inside the
            // posted callbacks happen later on the handler's looper, outside this try block.
            e.printStackTrace()
        }
    }

    /**
     * The removal hooks animate a row out of the list. The add hooks are empty, so no custom add
     * animation is given.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AnimateViewHolder {
        val name: TextView
        val icon: ImageView
        override fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {
            println("agent on pre removal")
        }

        override fun animateRemoveImpl(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
            // The row slides right by its own width and fades to alpha 0 over 300 ms. The listener
            // is passed through so the animator learns when the removal has finished.
            itemView.animate()
                .translationX(itemView.width.toFloat())
                .alpha(0f)
                .setDuration(300)
                .setListener(listener)
                .start()
        }

        override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {}
        override fun animateAddImpl(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {}

        init {
            // The ids come from the adapter_cpu_kill_view layout inflated in onCreateViewHolder.
            name = itemView.findViewById(R.id.tvAppName)
            icon = itemView.findViewById(R.id.ivIcon)
        }
    }

    init {
        packageManager = context.requireContext().getPackageManager()
    }
}
