/*
 * Renders each subcategory as a titled row holding a horizontal list of its poster images. Each
 * row builds a nested SubcategoryAdapter from the row's view-type string and images, and passes
 * the poster-selected callback down to it. The row's view-all button reports the row and its
 * mapped view-type code.
 */
package com.example.posterlibs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.posterlibs.retrofit.response.subcategories.Data
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage
import com.hello.world.databinding.CategoryItemBinding

class CategoryAdapter(
    private val context: Context,
    val categories: List<Data>,
    val viewAllCallback: (Data, Int) -> Unit,
    val onPosterSelected: (SubCatImage) -> Unit
) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        println("TrendingFragment.initObserver oaloal 006 ${categories.size}")
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    class ViewHolder(val binding: CategoryItemBinding, val adapter: CategoryAdapter) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        fun bind() {
            // A new layout manager and nested adapter are created on every bind, so a recycled row
            // never keeps the previous category's images.
            val category = adapter.categories[adapterPosition]
            binding.categoryName.text = category.subCategoryName.toString()
            val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            val subcategoryAdapter = SubcategoryAdapter(
                mapViewType(category.viewType),
                category.images,
                adapter.onPosterSelected
            )
            binding.recyclerViewSubcategories.apply {
                this.layoutManager = layoutManager
                this.adapter = subcategoryAdapter
            }
            // The holder itself is the listener, and onClick looks the category up again at click
            // time.
            binding.viewAll.setOnClickListener(this)
        }

        /**
         * Maps the server view-type string to a numeric code. For example, "square" gives 4, and
         * any unknown value falls back to 1, the same as "landscape".
         */
        fun mapViewType(viewTypeCode: String): Int {
            return when (viewTypeCode) {
                "landscape" -> 1
                "portrait" -> 2
                "square" -> 4
                "circle" -> 3
                else -> 1
            }
        }

        override fun onClick(v: View?) {
            val category = adapter.categories[adapterPosition]
            val viewType = mapViewType(category.viewType)
            adapter.viewAllCallback(category, viewType)
        }
    }
}
