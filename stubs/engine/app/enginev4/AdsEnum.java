// Stand-in for the ad engine's ad-network enum.
package engine.app.enginev4;

public enum AdsEnum {
    ADS_UNITY, ADS_VUNGLE, FULL_ADS_UNITY, FULL_ADS_VUNGLE
}
