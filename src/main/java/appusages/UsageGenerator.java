/*
 * Forwards a load request's code to the presenter it wraps, throwing IllegalStateException if it
 * was built with a null presenter.
 */
package appusages;

public class UsageGenerator {

    public UsageContracts.Presenter presenter;

    public UsageGenerator(UsageContracts.Presenter presenter) {
        this.presenter = presenter;
    }

    public void loadUsageData(int code) {
        if (presenter == null) {
            throw new IllegalStateException("View must implement UsageContract.View");
        }
        presenter.loadUsage(code);
    }


}
