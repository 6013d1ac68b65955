/*
 * Callback contract for item taps and long presses, passing the view and position.
 */
package listener

import android.view.View

interface RecyclerViewClickListener {
    fun onItemLongClick(view: View?, position: Int): Boolean
    fun onItemClick(view: View?, position: Int)
}
