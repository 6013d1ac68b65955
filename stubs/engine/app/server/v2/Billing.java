// Stand-in for the ad engine's server plan entry (one purchasable plan).
package engine.app.server.v2;

public class Billing {
    public String billing_type;
    public String product_id;
    public String product_price = "";
    public String pre_product_price = "";
    public String button_text = "";
    public String iap_trial_des = "";
    public String iap_product_trial_des = "";
    public String product_offer_text = "";
    public String product_offer_sub_text = "";
    public String product_offer_src;
    public boolean product_offer_status;

    public Billing() {
    }

    public Billing(String billingType, String productId) {
        billing_type = billingType;
        product_id = productId;
    }

    public Billing(String billingType, String productId, String offerText, String buttonText) {
        this(billingType, productId);
        product_offer_text = offerText;
        button_text = buttonText;
    }
}
