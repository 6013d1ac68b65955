/*
 * Callback for gallery items: a selection with its type and count, or a long-press list.
 */
package com.example.posterlibs.interfaces

import com.example.posterlibs.model.GalleryData

interface RecyclerViewOnItemClickListener {
    fun onItemSelected(item: GalleryData, type: String, selectedCount: Int)
    fun onLongItemSelected(items: List<GalleryData>?, type: String)
}
