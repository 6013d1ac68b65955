package utils

/** Tells the junk-cleaner page which clean finished ("mTypeJunk", "mTypePhoto", ...) and how much it cleaned. */
class JunkCleanListener private constructor() {

    interface OnCustomStateListener {
        fun stateChanged()
    }

    private var listener: OnCustomStateListener? = null
    var value: String = ""
    var cleanValue: String = ""

    fun setListener(listener: OnCustomStateListener?) {
        this.listener = listener
    }

    companion object {
        val instance: JunkCleanListener by lazy { JunkCleanListener() }
    }
}
