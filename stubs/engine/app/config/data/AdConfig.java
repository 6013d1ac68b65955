// Stand-in for the ad engine's older remote config: the same plain defaults as the Slave stand-in.
package engine.app.config.data;

import engine.app.server.v2.Slave;

public class AdConfig {
    public static String ETC_1 = Slave.ETC_1;
    public static String ETC_5 = Slave.ETC_5;
    public static String DASHBOARD_HEADER_ICON = "";
}
