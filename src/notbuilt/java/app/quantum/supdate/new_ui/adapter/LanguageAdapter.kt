/*
 * Shows language names from an array as RecyclerView rows, one row per entry, built from the
 * adapter_language layout. The check mark appears only on the row whose index equals the position
 * stored through Preference. Each row's container reports clicks to the supplied listener with
 * that row's index.
 */
package app.quantum.supdate.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.listener.RecyclerViewClickListener
import app.quantum.supdate.utils.Preference

class LanguageAdapter() : RecyclerView.Adapter<LanguageAdapter.CustomViewHolder>() {

    /**
     * These three lateinit fields are set by the constructor below, before the adapter is
     * attached.
     */
    private lateinit var context: Context

    private lateinit var listener: RecyclerViewClickListener

    private lateinit var languages: Array<String>

    /**
     * Only this constructor fills the lateinit fields; building with the empty primary constructor
     * would make getItemCount throw UninitializedPropertyAccessException.
     */
    constructor(context: Context, languages: Array<String>, listener: RecyclerViewClickListener) : this() {
        this.context = context
        this.languages = languages
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // Inflating with a null root means the layout's root parameters are not resolved against
        // parent.
        return CustomViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_language, null)
        )
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.name.text = languages[position]
        // Only the saved language shows its check mark
        if (Preference(context).getLanguagePosition() == position) {
            holder.checkBox.visibility = View.VISIBLE
        } else {
            holder.checkBox.visibility = View.GONE
        }
        // The click passes the position captured at bind time, which is an index into languages.
        holder.container.setOnClickListener { v ->
            listener.onItemClick(
                v,
                position
            )
        }
    }

    /**
     * Looks up the three views once per holder, so each bind only sets text, visibility and the
     * click handler.
     */
    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val name = itemView.findViewById<TextView>(R.id.name)

        val container = itemView.findViewById<RelativeLayout>(R.id.rl)

        val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

    }
}
