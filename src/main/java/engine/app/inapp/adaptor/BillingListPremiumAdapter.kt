/*
 * Fills a free-versus-premium feature comparison table, one BillingPremium per row.
 * onBindViewHolder casts each item and passes it with its position to the holder's bindData, which
 * treats position 0 as the header row. Flags read from Slave decide whether the feature, free and
 * premium columns show downloaded icons or text. All server-supplied colors and icon URLs are
 * applied inside one try block that discards any exception.
 */
package engine.app.inapp.adaptor

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.pnd.adshandler.R

import com.squareup.picasso.Picasso

import engine.app.server.v2.BillingPremium
import engine.app.server.v2.Slave

import java.util.ArrayList

/**
 * Every element of billingList must be a BillingPremium, since each bind casts it.
 */
class BillingListPremiumAdapter(mContext: Context, var billingList: ArrayList<*>) :
    RecyclerView.Adapter<BillingListPremiumAdapter.CustomViewHolder>() {

    val context = mContext

    override fun getItemCount(): Int {
        return billingList.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val billing = billingList[position] as BillingPremium
        holder.bindData(billing,position,billingList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_premium_theme2_item, null)
        return CustomViewHolder(view)
    }


    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var titleText: TextView = itemView.findViewById(R.id.tvTitle)
        private var freeIcon: ImageView = itemView.findViewById(R.id.mgPremiumFree)
        private var premiumIcon: ImageView = itemView.findViewById(R.id.mgPremium)
        private var featureIcon: ImageView = itemView.findViewById(R.id.mgFeature)
        private var freeText: TextView = itemView.findViewById(R.id.txtPremiumFree)
        private var premiumText: TextView = itemView.findViewById(R.id.txtPremium)
        private var premiumLayout: RelativeLayout = itemView.findViewById(R.id.rlPremium)
        private var featureLayout: RelativeLayout = itemView.findViewById(R.id.rlfeature)


        fun bindData(data: BillingPremium, position: Int, size: Int) {
            titleText.text = data.feature_text
            // Color.parseColor throws IllegalArgumentException on an unparseable color; the empty
            // catch then skips the remaining steps for that row, leaving its other views as they
            // were.
            try {
                // The comparison is case sensitive, so only exactly "true" enables feature icons.
                if (Slave.INAPP_IS_SHOW_FEATURE_ICON.equals("true")) {
                    // An icon URL is loaded only when longer than 10 characters; shorter or empty
                    // values leave the ImageView unchanged.
                    if (data.feature_icon!=null && data.feature_icon.isNotEmpty() && data.feature_icon.length > 10) {
                        Picasso.get().load(data.feature_icon).into(featureIcon)
                    }
                }
                // Row 0 is the header: its title is bolded and takes feature_text_color when one
                // is given.
                if (position == 0) {
                    titleText.setTypeface(titleText.typeface,Typeface.BOLD)
                    if (data.feature_text_color!=null && data.feature_text_color.isNotEmpty()) {
                        titleText.setTextColor(Color.parseColor(data.feature_text_color))

                    }
                }

                // Body rows show free and premium icons when the flag is "true"; the header row
                // always takes the text branch. Example: with the flag "true", position 0 sets and
                // bolds both texts, while position 3 loads icons and leaves the texts untouched.
                if (Slave.INAPP_IS_SHOW_ICON.equals("true") && position != 0) {

                    if ( data.premium_icon!=null && data.premium_icon.isNotEmpty()  && data.premium_icon.length > 10) {
                        Picasso.get().load(data.premium_icon).into(premiumIcon)
                    }
                    if (data.free_icon!=null && data.free_icon.isNotEmpty()  && data.free_icon.length > 10) {
                        Log.d("CustomViewHolder", "updateData A13 :>> ${data.free_icon}")
                        Picasso.get().load(data.free_icon).into(freeIcon)
                    }


                } else {
                    freeText.text = data.free_text
                    premiumText.text = data.premium_text
                    // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and a set of
                    // named colors.
                    if (data.premium_text_color!=null && data.premium_text_color.isNotEmpty()) {
                        premiumText.setTextColor(Color.parseColor(data.premium_text_color))
                    }
                    if (data.free_text_color!=null && data.free_text_color.isNotEmpty()) {
                        freeText.setTextColor(Color.parseColor(data.free_text_color))
                    }
                    if (position == 0) {
                        freeText.setTypeface(freeText.typeface,Typeface.BOLD)
                        premiumText.setTypeface(premiumText.typeface,Typeface.BOLD)
                    }

                }


            } catch (e: Exception) {
            }
        }
    }
}
