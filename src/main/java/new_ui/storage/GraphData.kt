package new_ui.storage

/** One slice of the storage ring: its share of the whole in percent and the colour it is drawn in. */
data class GraphData(val percent: Float, val color: Int)
