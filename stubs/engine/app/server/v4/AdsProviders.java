// Stand-in for the ad engine's ad-provider entry of the remote config.
package engine.app.server.v4;

public class AdsProviders {
    public String provider_id;
    public String ad_id;
}
