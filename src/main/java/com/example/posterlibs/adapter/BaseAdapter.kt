/*
 * A generic RecyclerView adapter whose behavior is supplied entirely through lambdas. The caller
 * sets the items, an inflater keyed by view type, a bind callback that is handed to each holder,
 * and optional view-type and filter providers.
 */
package com.example.posterlibs.adapter

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>(), Filterable {

    var items: List<T>? = null
    var bindCallback: ((Any?, Int, androidx.viewbinding.ViewBinding?) -> Unit)? = null
    var viewBindingInflater: ((ViewGroup, Int) -> ViewBinding?)? = null
    var viewTypeProvider: ((Int) -> Int)? = null
    var filterProvider: (() -> Filter)? = null

    override fun getItemCount(): Int = items?.size ?: 0
    override fun getItemViewType(position: Int): Int = viewTypeProvider?.invoke(position) ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return BaseViewHolder(viewBindingInflater?.invoke(parent, viewType), bindCallback)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        // A null item at a position is skipped, so the holder keeps whatever it showed before.
        items?.get(position)?.let { holder.bind(it) }
    }

    override fun getFilter(): Filter? = filterProvider?.invoke()
}
