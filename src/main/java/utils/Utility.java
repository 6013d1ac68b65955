package utils;

/** Positions of the ad rows in the app lists. */
public class Utility {

    private static final int AD_INTERVAL = 6;
    private static final int FIRST_AD_POSITION = 2;

    /** True at position 2 and then every sixth row (2, 8, 14, ...). */
    public static boolean isAdPosition(int position) {
        return position % AD_INTERVAL == FIRST_AD_POSITION;
    }
}
