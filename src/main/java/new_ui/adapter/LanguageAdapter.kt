package new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.R

import listener.RecyclerViewClickListener

import utils.Preference

/**
 * Lists language names and shows a checkbox only on the row whose index matches the position
 * stored in Preference. A tap on a row hands its position to the RecyclerViewClickListener. The
 * adapter never changes the stored position itself, so the mark moves only after that value
 * changes elsewhere and the rows are bound again.
 */
class LanguageAdapter() : RecyclerView.Adapter<LanguageAdapter.CustomViewHolder>() {

    /**
     * The secondary constructor sets these; with the no-argument constructor they must be assigned
     * before the adapter is used, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var languageNames: Array<String>
    lateinit var context: Context
    lateinit var clickListener: RecyclerViewClickListener

    constructor(context: Context, languageNames: Array<String>, clickListener: RecyclerViewClickListener) : this() {
        this.context = context
        this.languageNames = languageNames
        this.clickListener = clickListener
    }

    override fun getItemCount(): Int = languageNames.size

    override fun onBindViewHolder(viewHolder: CustomViewHolder, position: Int) {
        viewHolder.languageName.text = languageNames[position]
        // A new Preference is created and read for every bound row.
        if(Preference(context).getLanguagePosition() == position){
            viewHolder.checkBox.visibility = View.VISIBLE
        }
        else{
            viewHolder.checkBox.visibility = View.GONE
        }

        // The position is captured at bind time and passed unchanged to the listener.
        viewHolder.rootLayout.setOnClickListener { v -> onLanguageClicked(position,v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val layout: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_language, null)

        return CustomViewHolder(layout)
    }

    private fun onLanguageClicked(position: Int,view :View) {

        clickListener.onItemClick(view, position)

    }

    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageName = itemView.findViewById<TextView>(R.id.name)
        val rootLayout = itemView.findViewById<RelativeLayout>(R.id.rl)
        val checkBox = itemView.findViewById<CheckBox>(R.id.cb)
    }

}
