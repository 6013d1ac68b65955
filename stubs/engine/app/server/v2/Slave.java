package engine.app.server.v2;

// Stand-in for the remote config (placeholder of the engine area's Slave: only the store-page values).
public class Slave {
    /** Store page address; the package name is appended. Points at storeserver.StorePageServer on this machine. */
    public static String ETC_1 = "http://localhost:" + System.getProperty("store.port", "8089") + "/store/apps/details?id=";
    /** Script that reads the version from that page. */
    public static String ETC_5 = "(document.getElementById('softwareVersion')||{}).textContent||''";
}
