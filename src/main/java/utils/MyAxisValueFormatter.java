package utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Labels the usage-time axis: values are durations in milliseconds, shown as hours and minutes. */
public class MyAxisValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        long minutes = (long) value / 60000L;
        long hours = minutes / 60;
        if (hours > 0) {
            return hours + "h " + (minutes % 60) + "m";
        }
        return minutes + "m";
    }
}
