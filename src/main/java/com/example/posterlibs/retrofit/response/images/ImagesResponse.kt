package com.example.posterlibs.retrofit.response.images

import com.example.posterlibs.retrofit.response.subcategories.SubCatImage

/** Images of one subcategory (view all) or the one image of a details request. */
class ImagesResponse {
    var data: List<SubCatImage>? = null
}
