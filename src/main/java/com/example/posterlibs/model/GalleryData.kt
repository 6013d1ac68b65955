package com.example.posterlibs.model

/** A poster saved in the app's Downloads folder, as My gallery lists it. */
data class GalleryData(val filePath: String, var isSelected: Boolean = false)
