/*
 * Shows purchasable subscription plans as selectable cards and reports selection and taps to a
 * RecyclerViewClickListener. Each bind casts the item to Billing, lets the holder fill in price,
 * offer and trial texts, then sets the card's check state and background from the adapter's single
 * selectedPosition and from the plan-ownership flags read off Slave. A tap stores the card's
 * position, forwards the click and rebinds every row, so only one card is checked at a time. The
 * ownership flags are read again on every bind, so cards reflect a change in them only after the
 * list is rebound.
 */
package engine.app.inapp.adaptor

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.pnd.adshandler.R

import com.squareup.picasso.Picasso

import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logAnalyticsEvent
import engine.app.listener.RecyclerViewClickListener
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

import java.util.ArrayList

/**
 * The list is typed as ArrayList<*>, so every element must be a Billing or the cast in
 * onBindViewHolder throws a ClassCastException.
 */
class BillingListAdaptertheme1(
    var context: Context,
    private var billingList: ArrayList<*>,
    private var clickListener: RecyclerViewClickListener
) :
    RecyclerView.Adapter<BillingListAdaptertheme1.CustomViewHolder>() {

    /**
     * Index of the card the user picked; starting at 0 preselects the first card on the first bind
     * unless its plan is already owned.
     */
    private var selectedPosition = 0

    fun getSelectedPosition() = selectedPosition

    override fun getItemCount(): Int {
        return billingList.size
    }

    /**
     * Maps a billing_type string to the matching Slave ownership flag; "free" asks
     * Slave.hasPurchased instead, and any other type counts as not purchased.
     */
    fun isPlanPurchased(billingType: String): Boolean {
        return when (billingType) {
            "weekly" -> Slave.IS_WEEKLY
            "monthly" -> Slave.IS_MONTHLY
            "quarterly" -> Slave.IS_QUARTERLY
            "halfYear" -> Slave.IS_HALFYEARLY
            "yearly" -> Slave.IS_YEARLY
            "pro" -> Slave.IS_PRO
            "free" -> Slave.hasPurchased(context)
            else -> false
        }
    }

    override fun onBindViewHolder(holderLim: CustomViewHolder, position: Int) {


        val billing = billingList[position] as Billing

        holderLim.bindBilling(billing)

        // Holders are recycled, so the check state left by a previous row is cleared before this
        // row's state is decided.
        holderLim.getCheckBox().isChecked = false

        // The selected card is highlighted only when its plan is not owned; a selected but owned
        // plan is drawn like an unselected card.
        if (position == selectedPosition) {
            if (!isPlanPurchased(billing.billing_type)) {
                holderLim.getCheckBox().isChecked = true
                holderLim.getParentLayout()
                    .setBackgroundResource(R.drawable.purchased_plan_bg)


                // Defers onItemSelected by 100 ms on the current thread's looper so the listener
                // runs after this bind returns; it fires again on every rebind of the selected
                // row.
                Handler().postDelayed({
                    clickListener.onItemSelected(position)
                }, 100)
            }else{
                holderLim.getCheckBox().isChecked = false
                holderLim.getParentLayout().setBackgroundResource(R.drawable.inapp_corner_color_unselect)

            }
        } else {
            holderLim.getCheckBox().isChecked = false
            holderLim.getParentLayout().setBackgroundResource(R.drawable.inapp_corner_color_unselect)
        }

        // The outer test is false only when yearly is owned, pro is not, and this card is "pro",
        // so that case skips both checks and lets the user pick the pro upgrade. Example:
        // IS_YEARLY true, IS_PRO false, tapping "pro" selects it, while tapping "weekly" shows the
        // toast.
        holderLim.getParentLayout().setOnClickListener { v ->

            if ((Slave.IS_PRO || (!Slave.IS_YEARLY || !billing.billing_type.equals("pro")))) {


                // Owning pro or yearly ends every other tap here with a toast.
                if (Slave.IS_PRO || Slave.IS_YEARLY) {
                    Toast.makeText(context, "You are already a premium member", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                // Otherwise only the card of the plan already held is blocked.
                if (isPlanPurchased(billing.billing_type)) {
                    Toast.makeText(context, "You are already a premium member", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
            }

            logAnalyticsEvent(context,
                EngineAnalyticsConstant.planClickEvent)
            // The position is stored before notifyDataSetChanged so the rebind of all rows
            // unchecks the old card and checks this one.
            selectedPosition = position
            clickListener.onViewClicked(v, position)
            notifyDataSetChanged()
        }

        // Runs after the selection logic, so an owned plan's card overrides it: purchased
        // background, hidden checkbox, visible active button, and an immediate onItemSelected for
        // that row.
        when (billing.billing_type) {
            "weekly" -> {
                if (Slave.IS_WEEKLY) {
                    holderLim.getParentLayout()
                        .setBackgroundResource(R.drawable.purchased_plan_bg)
                    holderLim.getCheckBox().isChecked = true
                    holderLim.getCheckBox().visibility = View.GONE
                    holderLim.getActiveButton().visibility = View.VISIBLE
                    clickListener.onItemSelected(position)
                } else if (Slave.IS_PRO || Slave.IS_MONTHLY || Slave.IS_QUARTERLY || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    // Plans below the owned tier are dimmed to half opacity. Example: with
                    // IS_QUARTERLY true, weekly and monthly cards are dimmed, quarterly is marked
                    // active, and halfYear, yearly and pro stay at full opacity.
                    holderLim.getParentLayout().alpha = 0.50f
                }
            }
            "monthly" -> {
                if (Slave.IS_MONTHLY) {
                    holderLim.getParentLayout()
                        .setBackgroundResource(R.drawable.purchased_plan_bg)
                    holderLim.getCheckBox().isChecked = true
                    holderLim.getCheckBox().visibility = View.GONE
                    holderLim.getActiveButton().visibility = View.VISIBLE
                    clickListener.onItemSelected(position)
                } else if (Slave.IS_PRO || Slave.IS_QUARTERLY || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    holderLim.getParentLayout().alpha = 0.50f
                }
            }
            "quarterly" -> {
                if (Slave.IS_QUARTERLY) {
                    holderLim.getParentLayout()
                        .setBackgroundResource(R.drawable.purchased_plan_bg)
                    holderLim.getCheckBox().isChecked = true
                    holderLim.getCheckBox().visibility = View.GONE
                    holderLim.getActiveButton().visibility = View.VISIBLE
                    clickListener.onItemSelected(position)
                } else if (Slave.IS_PRO || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    holderLim.getParentLayout().alpha = 0.50f
                }
            }
            "halfYear" -> {
                if (Slave.IS_HALFYEARLY) {
                    holderLim.getParentLayout()
                        .setBackgroundResource(R.drawable.purchased_plan_bg)
                    holderLim.getCheckBox().isChecked = true
                    holderLim.getCheckBox().visibility = View.GONE
                    holderLim.getActiveButton().visibility = View.VISIBLE
                    clickListener.onItemSelected(position)
                } else if (Slave.IS_PRO || Slave.IS_YEARLY) {
                    holderLim.getParentLayout().alpha = 0.50f
                }
            }
            "yearly" -> {
                if (Slave.IS_YEARLY) {
                    holderLim.getParentLayout()
                        .setBackgroundResource(R.drawable.purchased_plan_bg)
                    holderLim.getCheckBox().isChecked = true
                    holderLim.getCheckBox().visibility = View.GONE
                    holderLim.getActiveButton().visibility = View.VISIBLE
                    clickListener.onItemSelected(position)
                } else if (Slave.IS_PRO) {
                    holderLim.getParentLayout().alpha = 0.50f
                }
            }
            "pro" -> {
                if (Slave.IS_PRO) {
                    holderLim.getParentLayout()
                        .setBackgroundResource(R.drawable.purchased_plan_bg)
                    holderLim.getCheckBox().isChecked = true
                    holderLim.getCheckBox().visibility = View.GONE
                    holderLim.getActiveButton().visibility = View.VISIBLE
                    clickListener.onItemSelected(position)
                }
            }
            "free" -> {
                Slave.hasPurchased(context)
            }
            else -> {
                // Unknown types end up checked and visible whatever the selection logic set above.
                holderLim.getCheckBox().isChecked = true  // Default billing type
                holderLim.getCheckBox().visibility = View.VISIBLE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_purchase_item_theme1, null)
        return CustomViewHolder(view)
    }

    /**
     * Looks up the card's views once per holder; bindBilling fills the texts and icon, while the
     * adapter changes selection state through the checkbox, layout and button getters.
     */
    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val priceText: TextView = itemView.findViewById(R.id.tv_price_pro)
        private val originalPriceText: TextView = itemView.findViewById(R.id.tv_price_exp_original)
        private val titleText: TextView = itemView.findViewById(R.id.tv_pro_title)
        private val subscriptionText: TextView = itemView.findViewById(R.id.tv_price_subs)
        private val purchasedIcon: ImageView = itemView.findViewById(R.id.iv_purchased_icon)

        private var checkBox: CheckBox = itemView.findViewById(R.id.planPurchaseChk)

        private var parentLayout: RelativeLayout = itemView.findViewById(R.id.rl_parentPro)
        fun getParentLayout(): RelativeLayout = parentLayout

        private var activeButton: Button = itemView.findViewById(R.id.btn_active)
        fun getActiveButton(): Button = activeButton

        /**
         * Html.fromHtml parses the price string as HTML and toString keeps only the visible text,
         * so "<b>$4.99</b>" becomes "$4.99".
         */
        fun toString(htmlString: String): String =
            Html.fromHtml(htmlString).toString()


        fun bindBilling(billing: Billing) {
            Picasso.get().load(billing.product_offer_src).into(purchasedIcon)
            priceText.text = "${toString(billing.product_price)} ${billing.product_offer_sub_text}"

            // The crossed-out original price is set only when the experiment status is "true" in
            // any letter case and the experiment type is exactly "price"; otherwise the
            // original-price view is not touched.
            if (!Slave.INAPP_EXPERIMENT_STATUS.isNullOrEmpty() &&
                Slave.INAPP_EXPERIMENT_STATUS.equals("true", true) &&
                !Slave.INAPP_EXPERIMENT_TYPE.isNullOrEmpty() &&
                Slave.INAPP_EXPERIMENT_TYPE.equals("price")
            ) {
                originalPriceText.text = toString(billing.pre_product_price)
                originalPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }

            // The trial line and the offer title below are each shown only when the server sent
            // non-empty text, and set to GONE otherwise so the card collapses around them.
            if (billing.iap_product_trial_des.isNotEmpty() &&
                billing.iap_product_trial_des.isNotEmpty() &&
                billing.iap_product_trial_des != ""
            ) {
                subscriptionText.visibility = View.VISIBLE
                subscriptionText.text = billing.iap_product_trial_des
            } else {
                subscriptionText.visibility = View.GONE
            }
            if (billing.product_offer_text.isNotEmpty() &&
                billing.product_offer_text.isNotEmpty() &&
                billing.product_offer_text != ""
            ) {
                titleText.visibility = View.VISIBLE
                titleText.text = billing.product_offer_text
            } else {
                titleText.visibility = View.GONE
            }
        }

        fun getCheckBox(): CheckBox = checkBox
    }
}
