/*
 * Provides one shared instance, created on first request under double-checked locking, that
 * carries a fixed extra key and extra value.
 */
package engine;

public class AppMapperConstant {
    /**
     * Volatile so that the unlocked null check sees only a fully built instance.
     */
    public static volatile AppMapperConstant mInstance;
    public final String extraKey = "full_ads_type";
    public final String extraValue = "Launch";

    public AppMapperConstant() {

    }

    public static AppMapperConstant getInstance() {

        if (mInstance == null) {

            synchronized (AppMapperConstant.class) {

                if (mInstance == null) {
                    mInstance = new AppMapperConstant();
                }
            }
        }
        return mInstance;
    }
}
