package engine.app.server.v2;

/** Constants of the requests to the maker's servers. */
public class DataHubConstant {
    /** The app id of every request; the same value as app.pnd.adshandler.BuildConfig.APP_ID. */
    public static String APP_ID = app.pnd.adshandler.BuildConfig.APP_ID;
}
