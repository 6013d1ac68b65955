/*
 * Gson models of the categories reply, plus the selection flag that CategoryViewHolder toggles.
 */
package com.example.posterlibs.retrofit.response.categories

class CategoriesResponse {
    var data: List<Data>? = null
}

class Data {
    var cat_id: Int = 0
    var categoryname: String? = null
    var selected: Boolean = false
}
