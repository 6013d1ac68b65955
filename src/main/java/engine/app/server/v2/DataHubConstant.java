package engine.app.server.v2;

// Placeholder (poster area) for the engine area's DataHubConstant: the app id the poster requests carry.
public class DataHubConstant {
    public static String APP_ID = "app.quantum.supdate";
}
