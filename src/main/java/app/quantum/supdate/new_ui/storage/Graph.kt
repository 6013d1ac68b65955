/*
 * Draws a ring. First comes a full circle in the secondary colour at the inner stroke width. Then
 * one arc is drawn per slice, in setData's order, at the outer stroke width, starting at twelve
 * o'clock and going clockwise, each arc starting where the previous one ended. Every setter stores
 * its value and calls invalidate, so the next onDraw uses it.
 */
package app.quantum.supdate.new_ui.storage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import new_ui.storage.GraphData

/**
 * The storage ring: a track in the secondary colour and, over it, one arc a slice, each as long as
 * its share of the range between the minimum and maximum values.
 */
class Graph @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var minValue = 0f
    private var maxValue = 100f
    private var outerStrokeWidth = 20
    private var innerStrokeWidth = 20
    private var primaryColor = 0
    private var secondaryColor = 0
    private var data: List<GraphData> = emptyList()
    /**
     * A single Paint is reused for the track and every arc; onDraw sets its width and colour
     * before each draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    fun setMinValue(value: Float) { minValue = value; invalidate() }

    fun setMaxValue(value: Float) { maxValue = value; invalidate() }

    fun setOuterStrokeWidth(width: Int) { outerStrokeWidth = width; invalidate() }

    fun setInnerStrokeWidth(width: Int) { innerStrokeWidth = width; invalidate() }

    /** Colour resource id. */
    fun setPrimaryColor(colorRes: Int) { primaryColor = ContextCompat.getColor(context, colorRes); invalidate() }

    /** Colour resource id. */
    fun setSecondaryColor(colorRes: Int) { secondaryColor = ContextCompat.getColor(context, colorRes); invalidate() }

    fun setData(slices: ArrayList<GraphData>) { data = ArrayList(slices); invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets the oval by half the wider stroke so neither stroke is clipped at the view's
        // edge. Widths of 20 and 20 give an inset of 10.
        val inset = maxOf(outerStrokeWidth, innerStrokeWidth) / 2f
        oval.set(inset, inset, width - inset, height - inset)
        paint.strokeWidth = innerStrokeWidth.toFloat()
        paint.color = secondaryColor
        canvas.drawArc(oval, 0f, 360f, false, paint)
        val range = maxValue - minValue
        // When maxValue is not above minValue, only the track is drawn, and the division below is
        // never reached.
        if (range <= 0f) return
        paint.strokeWidth = outerStrokeWidth.toFloat()
        // drawArc measures angles clockwise from three o'clock, so -90 degrees puts the first
        // arc's start at twelve o'clock.
        var start = -90f
        for (slice in data) {
            // With min 0 and max 100, a percent of 25 gives 25 / 100 × 360 = 90 degrees. Negative
            // percents and values at or below minValue sweep 0.
            val sweep = (slice.percent.coerceAtLeast(0f) - minValue).coerceAtLeast(0f) / range * 360f
            // A slice colour of 0 falls back to primaryColor.
            paint.color = if (slice.color != 0) slice.color else primaryColor
            canvas.drawArc(oval, start, sweep, false, paint)
            start += sweep
        }
    }
}
