// Replacement for MPAndroidChart's Legend (the library is not served here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
