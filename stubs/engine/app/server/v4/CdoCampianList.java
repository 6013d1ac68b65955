// Stand-in for the ad engine's after-call campaign entry.
package engine.app.server.v4;

public class CdoCampianList {
    public String image;
    public String redirect_to;
    public String redirect_type;
    public String click_url;
}
