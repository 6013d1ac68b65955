// Stand-in for the premium helper's PhUtils (placeholder of the usage area; the engine area owns it).
package engine.util;

public class PhUtils {
    /** Called before the app opens an outside screen; nothing to do without the premium helper. */
    public static void beforeExternalLaunch() {
    }
}
