/*
 * Shows a list of billing plans in a RecyclerView and styles each row from the global purchase
 * flags on Slave. onBindViewHolder first fills in the row's text and image. It then applies
 * selection styling from selectedPosition, and finally lets the billing_type branch override that
 * styling for owned or outranked plans. Clicks go through handleItemClick, which either refuses
 * with a Toast or moves the selection, tells the listener and rebinds every row. The listener's
 * onItemSelected is also called from binding itself: after a 100 ms delay for the selected row,
 * and at once for an owned plan, so it can fire again on every rebind.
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

class BillingListAdapterTheme2(var context: Context, var billingList: ArrayList<Billing>, var recyclerViewClickListener: RecyclerViewClickListener) :
    RecyclerView.Adapter<BillingListAdapterTheme2.CustomViewHolder>() {

    /**
     * Index of the row drawn as selected. It starts at 0, so the first row is preselected on the
     * first bind unless its plan is already active, and only handleItemClick changes it.
     */
    var selectedPosition = 0

    /**
     * Looks up each row's child views once per inflated row. bind fills only text and images;
     * checkbox, background and alpha are set by the adapter.
     */
    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val priceText: TextView = itemView.findViewById(R.id.tv_price_pro)
        val originalPriceText: TextView = itemView.findViewById(R.id.tv_price_exp_original)
        val titleText: TextView = itemView.findViewById(R.id.tv_pro_title)
        val subscriptionPriceText: TextView = itemView.findViewById(R.id.tv_price_subs)
        val purchasedIcon: ImageView = itemView.findViewById(R.id.iv_purchased_icon)
        val checkBox: CheckBox = itemView.findViewById(R.id.planPurchaseChk)
        val parentLayout: RelativeLayout = itemView.findViewById(R.id.rl_parentPro)
        val activeButton: Button = itemView.findViewById(R.id.btn_active)

        /**
         * Strips HTML markup from server-supplied price strings so they show as plain text.
         */
        fun htmlToText(text: String): String {
            return Html.fromHtml(text).toString()
        }

        fun bind(billing: Billing) {
            // Picasso loads the offer image asynchronously, so the icon can appear after the rest
            // of the row.
            Picasso.get().load(billing.product_offer_src).into(purchasedIcon)
            // For example, a price of "$4.99" with sub text "/month" shows as "$4.99 /month".
            priceText.text = htmlToText(billing.product_price) + " " + billing.product_offer_sub_text

            // The struck-through original price is filled only when the experiment status is
            // "true" in any letter case and the experiment type is exactly "price".
            if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS!!.equals("true", ignoreCase = true)) {
                if (Slave.INAPP_EXPERIMENT_TYPE != null && Slave.INAPP_EXPERIMENT_TYPE == "price") {
                    originalPriceText.text = htmlToText(billing.pre_product_price)
                    originalPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            // The trial description takes up no space (GONE) when it is empty and is shown
            // otherwise.
            if (!billing.iap_product_trial_des.isEmpty() && billing.iap_product_trial_des.isNotEmpty()
                && billing.iap_product_trial_des != ""
            ) {
                subscriptionPriceText.visibility = View.VISIBLE
                subscriptionPriceText.text = billing.iap_product_trial_des
            } else {
                subscriptionPriceText.visibility = View.GONE
            }

            // Same rule for the offer title: hidden when empty, shown otherwise.
            if (!billing.product_offer_text.isEmpty() && billing.product_offer_text.isNotEmpty()
                && billing.product_offer_text != ""
            ) {
                titleText.visibility = View.VISIBLE
                titleText.text = billing.product_offer_text
            } else {
                titleText.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val billingData = billingList[position]
        holder.bind(billingData)

        // Holders are recycled, so the checkbox is cleared before this row's state is applied.
        holder.checkBox.isChecked = false

        // The selected row is highlighted only when its plan is not already owned; an owned
        // selected row is drawn as unselected here and restyled by the type branch below.
        if (position == selectedPosition) {
            val productId = billingData.billing_type
            val isPlanActive = isPlanActive(productId)

            if (!isPlanActive) {
                holder.checkBox.isChecked = true
                holder.parentLayout.setBackgroundResource(R.drawable.purchased_theme2_plan_bg)
                // The selection is reported 100 ms after binding, with the position captured at
                // bind time.
                Handler().postDelayed({
                    recyclerViewClickListener.onItemSelected(position)
                }, 100)
            } else {
                holder.checkBox.isChecked = false
                holder.parentLayout.setBackgroundResource(R.drawable.inapp_theme2_corner_color_unselect)
            }
        } else {
            holder.checkBox.isChecked = false
            holder.parentLayout.setBackgroundResource(R.drawable.inapp_theme2_corner_color_unselect)
        }

        // A new listener is set on every bind, so it always sees this bind's billingData and
        // position.
        holder.parentLayout.setOnClickListener {
            handleItemClick(billingData, position, it)
        }

        // Runs after the selection styling, so it can overwrite it. Plans rank weekly, monthly,
        // quarterly, halfYear, yearly, pro. The owned plan's row is marked active, and a
        // lower-ranked row is faded to half alpha when any higher-ranked flag is set. For example,
        // with only IS_MONTHLY set, the weekly row is faded, the monthly row shows the active
        // button, and the quarterly row is left as is.
        when (billingData.billing_type) {
            "weekly" -> {
                if (Slave.IS_WEEKLY) {
                    holder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    // Unlike the selected-row case above, this call is synchronous, during
                    // binding.
                    recyclerViewClickListener.onItemSelected(position)
                } else if (Slave.IS_PRO || Slave.IS_MONTHLY || Slave.IS_QUARTERLY || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    holder.parentLayout.alpha = 0.5f
                }
            }

            "monthly" -> {
                if (Slave.IS_MONTHLY) {
                    holder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                } else if (Slave.IS_PRO || Slave.IS_QUARTERLY || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    holder.parentLayout.alpha = 0.5f
                }
            }

            "quarterly" -> {
                if (Slave.IS_QUARTERLY) {
                    holder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                } else if (Slave.IS_PRO || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    holder.parentLayout.alpha = 0.5f
                }
            }

            "halfYear" -> {
                if (Slave.IS_HALFYEARLY) {
                    holder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                } else if (Slave.IS_PRO || Slave.IS_YEARLY) {
                    holder.parentLayout.alpha = 0.5f
                }
            }

            "yearly" -> {
                if (Slave.IS_YEARLY) {
                    holder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                } else if (Slave.IS_PRO) {
                    holder.parentLayout.alpha = 0.5f
                }
            }

            "pro" -> {
                if (Slave.IS_PRO) {
                    holder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onItemSelected(position)
                }
            }

            "free" -> {
                // The result of hasPurchased is not used here, so a "free" row keeps the selection
                // styling from above.
                Slave.hasPurchased(context)
            }

            else -> {
                // Any unrecognised billing type shows a visible, checked checkbox.
                holder.checkBox.isChecked = true
                holder.checkBox.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The outer test is false only for a yearly, non-pro member clicking the "pro" row, and that
     * case goes straight to selection. Otherwise pro or yearly members are refused, and other
     * users are refused if the clicked plan is already active. With only IS_MONTHLY set, clicking
     * "monthly" shows the Toast, while clicking "yearly" proceeds.
     */
    private fun handleItemClick(billingData: Billing, position: Int, view: View) {
        // A yearly member may still pick the pro plan; any other purchase is blocked for members.
        if (Slave.IS_PRO || !Slave.IS_YEARLY || !billingData.billing_type.equals("pro")) {
            if (Slave.IS_PRO || Slave.IS_YEARLY) {
                Toast.makeText(context, "You are already a premium member", Toast.LENGTH_SHORT).show()
                return
            }

            val productId = billingData.billing_type
            val isPlanActive = isPlanActive(productId)
            if (isPlanActive) {
                Toast.makeText(context, "You are already a premium member", Toast.LENGTH_SHORT).show()
                return
            }
        }

        // The order matters: log the click, move the selection, notify the listener, then rebind
        // all rows. The rebind is what highlights the new row and schedules its delayed
        // onItemSelected.
        logAnalyticsEvent(context, EngineAnalyticsConstant.inAppPlanClickEvent())
        selectedPosition = position
        recyclerViewClickListener.onViewClicked(view, position)
        notifyDataSetChanged()
    }

    /**
     * Maps a billing_type to its ownership flag, using the same strings as the branch in
     * onBindViewHolder. "free" asks Slave.hasPurchased, and unknown types count as inactive.
     */
    fun isPlanActive(productId: String): Boolean {
        return when (productId) {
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

    override fun getItemCount(): Int = billingList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // Each new holder inflates the theme-2 row layout, and its child views are looked up once
        // in the holder's constructor.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_purchase_item_theme2, null)
        return CustomViewHolder(v)
    }
}
