/*
 * Lazily created singleton that reports usage permission through BotMonitor.isEnabled and wires a
 * view to a new UsagePresenter. setListener returns a UsageGenerator that drives that presenter,
 * and each call builds a fresh pair.
 */
package appusages;

import androidx.annotation.RequiresApi;

@RequiresApi
public class Monitor {
    public static volatile Monitor instance;

    public static boolean hasUsagePermission() {
        return BotMonitor.isEnabled();
    }

    public static Monitor getInstance() {
        if (instance == null) {
            synchronized (Monitor.class) {
                if (instance == null) {
                    instance = new Monitor();
                }
            }
        }
        return instance;
    }

    public UsageGenerator setListener(UsageContracts.View view) {
        return new UsageGenerator(new UsagePresenter(view));
    }


}
