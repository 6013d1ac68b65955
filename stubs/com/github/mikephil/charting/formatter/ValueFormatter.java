// Replacement for MPAndroidChart's ValueFormatter (the library is not served here).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/**
 * Turns a chart value into its label; subclasses override getFormattedValue(float) or
 * getAxisLabel.
 */
public abstract class ValueFormatter implements IAxisValueFormatter {
    private static final DecimalFormat FORMAT = new DecimalFormat("0.#");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getAxisLabel(value, axis);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return FORMAT.format(value);
    }
}
