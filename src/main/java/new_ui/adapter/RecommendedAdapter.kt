/*
 * Shows up to four cross-promotion banners, each with an icon, a title and one action button.
 * Items in the shared list are cast to CrossPromotionalBannerResponse when bound. For each banner,
 * UpdateUtils checks whether the app named by its sub_title is installed. Installed apps get a
 * button that launches them, and the rest get a button that opens click_link.
 */
package new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quantum.supdate.R
import app.quantum.supdate.databinding.AdapterRecommendedBinding
import com.squareup.picasso.Picasso
import engine.app.server.v2.CrossPromotionalBannerResponse
import utils.UpdateUtils

/**
 * Items are kept as Any, so each element must really be a CrossPromotionalBannerResponse, or
 * getItem throws ClassCastException.
 */
class RecommendedAdapter(private var context: Context, private var recommendedApps : MutableList<Any> ) :
    RecyclerView.Adapter<RecommendedAdapter.CustomViewHolder>() {

    inner class CustomViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val binding : AdapterRecommendedBinding = AdapterRecommendedBinding.bind(itemView)

        fun bind2(appInfo: CrossPromotionalBannerResponse){

            // Picasso shows the transparent placeholder until the image URL loads.
            Picasso.get().load(appInfo.image).placeholder(R.drawable.bg_transparent).into(binding.appIcon)
            binding.appName.text = appInfo.title
            // Installed apps get an "open" action, others follow the promotion link
            if (UpdateUtils.isAppInstalled(getContext(), appInfo.sub_title)) {
                // The label comes from the resources of another module, not this app's R class.
                binding.actionButton.text = context.getString(com.application.appsrc.R.string.open)
                binding.actionLayout.setOnClickListener { view -> shareApp(this@RecommendedAdapter, appInfo, view) }
            } else {
                binding.actionButton.text = appInfo.button_text
                binding.actionLayout.setOnClickListener { view -> openLink(this@RecommendedAdapter, appInfo, view) }
            }
            }

        /**
         * Opens the banner's click_link through UpdateUtils, using the adapter's context.
         */
        private fun openLink(recommendedAdapter: RecommendedAdapter, appInfo: CrossPromotionalBannerResponse, view: View?) {
            UpdateUtils.openUrl(recommendedAdapter.getContext(), appInfo.click_link)
        }

        /**
         * Launches the installed app whose identifier is in sub_title.
         */
        private fun shareApp(recommendedAdapter: RecommendedAdapter, appInfo: CrossPromotionalBannerResponse, view: View?) {
            UpdateUtils.launchApp(recommendedAdapter.getContext(), appInfo.sub_title)
        }
    }

    override fun getItemCount(): Int {
        // Caps the list at four rows, so 10 banners show 4 and 2 banners show 2.
        return if(recommendedApps.size < 4) recommendedApps.size else 4
    }

    fun getItem(position: Int): CrossPromotionalBannerResponse {
        return recommendedApps[position] as CrossPromotionalBannerResponse
    }

    fun getContext(): Context {
        return this.context
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {

        holder.bind2(getItem(position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // The row is inflated with no parent ViewGroup, and the binding is built from that
        // detached root.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_recommended,null)
        return CustomViewHolder(view)
    }

}
