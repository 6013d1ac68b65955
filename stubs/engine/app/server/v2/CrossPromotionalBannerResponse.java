// Stand-in for the ad engine's cross-promotion card from the server.
package engine.app.server.v2;

public class CrossPromotionalBannerResponse {
    public String image;
    public String title;
    public String sub_title;
    public String button_text;
    public String click_link;
}
