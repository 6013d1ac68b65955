package imagefinder;

import java.util.Locale;

public class StringUtils {
    /**
     * Bytes in the largest unit that keeps the number at 1 or more, e.g. 1536 gives "1.5 KB".
     */
    public static CharSequence formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + " B" : String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
    }
}
