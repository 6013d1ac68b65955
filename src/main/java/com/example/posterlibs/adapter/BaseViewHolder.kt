/*
 * Forwards each bind to the shared callback with the item, its adapter position and the binding;
 * the binding must not be null.
 */
package com.example.posterlibs.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseViewHolder<T>(
    val binding: ViewBinding?,
    val bindCallback: ((Any?, Int, ViewBinding?) -> Unit)?
) :
    RecyclerView.ViewHolder(binding!!.root) {
    fun bind(item: Any?) {
        bindCallback?.invoke(item, adapterPosition, binding)
    }

}
