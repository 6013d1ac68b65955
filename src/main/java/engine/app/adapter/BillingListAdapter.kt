/*
 * Renders purchase plans as selectable cards in a RecyclerView and fills each card's price, trial
 * and offer texts from its Billing row. onBindViewHolder first fills the text through the holder's
 * bind. It then marks a card as active from Slave's purchase flags, then styles it as selected or
 * not by comparing its billing type with selectedBillingType. A tap stores the tapped row's type
 * and position and rebinds every row. The rows of that type are then drawn checked and reported to
 * the listener. The selection starts on "yearly", so a yearly card is checked and reported on the
 * first bind.
 */
package engine.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.pnd.adshandler.R

import com.squareup.picasso.Picasso

import engine.app.listener.RecyclerViewClickListener
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

class BillingListAdapter(var context: Context, var billingList: ArrayList<Billing>, var listener: RecyclerViewClickListener) : RecyclerView.Adapter<BillingListAdapter.CustomViewHolder>() {
    /**
     * Set whenever a row matching selectedBillingType is bound; if several rows share that type,
     * it ends on the last one bound.
     */
    var selectedPosition: Int = 0
    /**
     * Selection is tracked by billing type rather than by index, so the default picks whichever
     * row has billing_type "yearly", if any.
     */
    var selectedBillingType: String = "yearly"
    override fun getItemCount() = billingList.size

    /**
     * A "free" card counts as held only while nothing has been purchased; each paid type is
     * matched to its own Slave flag. A held plan hides the checkbox and shows the active label.
     * Types not listed get the unselected background and the grey title. The selection block in
     * onBindViewHolder sets the background and title colour again in both its branches, so only
     * the visibility changes made here stay in effect.
     */
    private fun applyPlanState(position: Int, holder: CustomViewHolder) {
        when (billingList[position].billing_type) {
            "free" -> {
                if (!Slave.hasPurchased(context)) {
                    holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
                    holder.checkBox.visibility = View.INVISIBLE
                    holder.activeView.visibility = View.VISIBLE
                }
            }
            "weekly" -> {
                if (Slave.IS_WEEKLY) {
                    holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
                    holder.checkBox.visibility = View.INVISIBLE
                    holder.activeView.visibility = View.VISIBLE
                }
            }
            "monthly" -> {
                if (Slave.IS_MONTHLY) {
                    holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
                    holder.checkBox.visibility = View.INVISIBLE
                    holder.activeView.visibility = View.VISIBLE
                }
            }
            "quarterly" -> {
                if (Slave.IS_QUARTERLY) {
                    holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
                    holder.checkBox.visibility = View.INVISIBLE
                    holder.activeView.visibility = View.VISIBLE
                }
            }
            "yearly" -> {
                if (Slave.IS_YEARLY) {
                    holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
                    holder.checkBox.visibility = View.INVISIBLE
                    holder.activeView.visibility = View.VISIBLE
                }
            }
            "halfYear" -> {
                if (Slave.IS_HALFYEARLY) {
                    holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
                    holder.checkBox.visibility = View.INVISIBLE
                    holder.activeView.visibility = View.VISIBLE
                }
            }
            "pro" -> {
                if (Slave.IS_PRO) {
                    holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
                    holder.checkBox.visibility = View.INVISIBLE
                    holder.activeView.visibility = View.VISIBLE
                }
            }
            else -> {
                holder.parentLayout.setBackgroundResource(R.drawable.inapp_corner_color_unselect)
                setTitleColor(ContextCompat.getColor(context, R.color.black_6C6C6C), holder)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // Text is filled first so the state styling below acts on a fully bound card.
        holder.bind(billingList[position])

        // Plans can only be selected when neither the pro nor the yearly plan is active
        if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
            // The listener captures the bind-time position, and notifyDataSetChanged rebinds every
            // row, rebuilding these listeners. Example: tapping row 2 of type "monthly" sets
            // selectedBillingType to "monthly" and selectedPosition to 2; the rebind then checks
            // row 2 and unchecks the others.
            holder.parentLayout.setOnClickListener { view: View? ->
                listener.onViewClicked(view, position)
                holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
                setTitleColor(ContextCompat.getColor(context, R.color.rate_us_black), holder)
                selectedBillingType = billingList[position].billing_type
                selectedPosition = position
                notifyDataSetChanged()
            }
        }

        applyPlanState(position, holder)

        // This runs on every bind, including rebinds, so the listener receives onViewClicked for
        // the matching row each time it is bound, not only on taps.
        if (selectedBillingType == billingList[position].billing_type) {
            selectedPosition = position
            holder.checkBox.isChecked = true
            holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
            listener.onViewClicked(holder.parentLayout, position)
            setTitleColor(ContextCompat.getColor(context, R.color.rate_us_black), holder)
        } else {
            holder.checkBox.isChecked = false
            holder.parentLayout.setBackgroundResource(R.drawable.inapp_corner_color_unselect)
            setTitleColor(ContextCompat.getColor(context, R.color.black_6C6C6C), holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // The view is inflated with no parent, so the RecyclerView attaches it itself later.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_purchase_item, null)
        return CustomViewHolder(view)
    }

    fun setTitleColor(color: Int, holder: CustomViewHolder) {
        holder.titleView.setTextColor(color)
    }

    @SuppressLint("CustomViewHolder")
    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var priceView: TextView = itemView.findViewById(R.id.tv_price_pro)
        var titleView: TextView = itemView.findViewById(R.id.tv_pro_title)
        private var subsPriceView: TextView = itemView.findViewById(R.id.tv_price_subs)
        private var purchasedIcon: ImageView = itemView.findViewById(R.id.iv_purchased_icon)
        private var descriptionView: TextView = itemView.findViewById(R.id.tv_pro_des)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.rl_parentPro)
        var checkBox: AppCompatCheckBox = itemView.findViewById(R.id.planPurchaseChk)
        var activeView: TextView = itemView.findViewById(R.id.tv_active)
        /**
         * Drops HTML markup, so for example "<b>$4.99</b>" is shown as "$4.99".
         */
        private fun decodeHtml(str: String) = Html.fromHtml(str).toString()

        @SuppressLint("SetTextI18n")
        fun bind(billing: Billing) {
            // The offer icon is loaded only when the offer flag is on; otherwise the ImageView is
            // left as it was.
            if(billing.product_offer_status){
                Picasso.get().load(billing.product_offer_src).into(purchasedIcon)
            }
            priceView.text = decodeHtml(billing.product_price)
            // Each optional line is shown only when its text is non-empty and is set to GONE
            // otherwise, so an empty field leaves no gap in the card.
            if (billing.iap_product_trial_des.isNotEmpty() && billing.iap_product_trial_des != "") {
                subsPriceView.visibility = View.VISIBLE
                subsPriceView.text = billing.iap_product_trial_des
            } else {
                subsPriceView.visibility = View.GONE
            }

            if (billing.product_offer_text.isNotEmpty() && billing.product_offer_text != "") {
                titleView.visibility = View.VISIBLE
                titleView.text = billing.product_offer_text
            } else {
                titleView.visibility = View.GONE
            }
            if (billing.product_offer_sub_text.isNotEmpty() && billing.product_offer_sub_text.isNotEmpty()) {
                descriptionView.visibility = View.VISIBLE

                descriptionView.text = billing.product_offer_sub_text
            } else {
                descriptionView.visibility = View.GONE
            }
        }
    }
}
