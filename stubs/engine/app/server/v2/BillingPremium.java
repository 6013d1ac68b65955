// Stand-in for the ad engine's server row of the free-vs-premium feature table.
package engine.app.server.v2;

public class BillingPremium extends Billing {
    public String feature_text;
    public String feature_text_color;
    public String feature_icon;
    public String free_text;
    public String free_text_color;
    public String free_icon;
    public String premium_text;
    public String premium_text_color;
    public String premium_icon;
}
