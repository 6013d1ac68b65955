package utils;

/** Positions of the ad rows in the app lists. */
public class Utility {

    /**
     * The placement DownloadedAppListViewAdapter uses for its ad rows: position 2, then every
     * eighth position after 8 (16, 24, 32, ...).
     */
    public static boolean isAdPosition(int position) {
        return position == 2 || position % 8 == 0 && position > 8;
    }
}
