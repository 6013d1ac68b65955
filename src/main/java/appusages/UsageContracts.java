/*
 * Pairs a presenter that loads usage by sort code with a view that shows the results.
 */
package appusages;

import java.util.List;

public class UsageContracts {
    public interface View extends BaseView {
        void showUsageData(List<AppData> list, long totalUsage, int sort);


    }


    public interface Presenter {
        void loadUsage(int sort);
    }
}
