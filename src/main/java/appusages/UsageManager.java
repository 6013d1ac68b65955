/*
 * Lazily created singleton that keeps the most recent usage list and total, so other code can read
 * them after a load.
 */
package appusages;

import java.util.ArrayList;
import java.util.List;

public class UsageManager {
    public static volatile UsageManager instance;
    public List<AppData> appList = new ArrayList<>();
    public long totalUsage;

    public static UsageManager getInstance() {
        if (instance == null) {
            synchronized (UsageManager.class) {
                if (instance == null) {
                    instance = new UsageManager();
                }
            }
        }
        return instance;
    }

    public void update(List<AppData> list, long totalUsage) {
        // Keeps the caller's list reference itself, so later changes to that list show up here.
        appList = list;
        this.totalUsage = totalUsage;

    }
}
