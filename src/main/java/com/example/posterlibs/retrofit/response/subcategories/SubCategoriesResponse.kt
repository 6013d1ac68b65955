/*
 * Gson models of the subcategories reply. Each subcategory carries a row view type and its
 * templates, and each template carries colours, its kind and the editor texts in Fields.
 */
package com.example.posterlibs.retrofit.response.subcategories

class SubCategoriesResponse {
    var data: List<Data>? = null
}

class Data {
    var subCatId: Int = 0
    var subCategoryName: String? = null
    /**
     * This is a String, while SubcategoryAdapter takes an Int viewType, so it must be converted
     * before reaching the adapter.
     */
    var viewType: String = ""
    var images: List<SubCatImage> = emptyList()
}

/** One poster template: its image, colours, template kind and the texts of the editors. */
data class SubCatImage(
    var img_id: Int = 0,
    var subcat_id: Int? = null,
    var image_path: String = "",
    var template_id: String = "",
    var text_color: String = "#FFFFFF",
    var bottom_color: String = "#29A85F",
    var fields: Fields = Fields()
)

data class Fields(
    var name: String? = null,
    var title: String? = null,
    var heading: String? = null,
    var description: String? = null,
    var datetime: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var website: String? = null,
    var address: String? = null,
    var image: String? = null,
    var bride_name: String? = null,
    var groom_name: String? = null,
    var middle_text: String? = null
)
