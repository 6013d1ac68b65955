// Placeholder (photos area) for the update area's recommended-apps adapter until its first-commit file compiles: only the constructor the result page calls.
package new_ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RecommendedAdapter(private var context: Context, private var recommendedApps: MutableList<Any>) :
    RecyclerView.Adapter<RecommendedAdapter.CustomViewHolder>() {
    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder = CustomViewHolder(View(context))

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {}
}
