package engine.app.data.config;

/** App configuration. */
public class AppConfig {
    /** "1": the update notification opens the update screen directly; "0": it opens the splash with a deep link. */
    public static String updateOpenType = "0";
}
