// Replacement for MPAndroidChart's ValueFormatter (placeholder until the usage area's chart replacement lands).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
