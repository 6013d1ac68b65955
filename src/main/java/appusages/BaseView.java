package appusages;

/**
 * Progress callbacks shared by the usage views.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();
}
