/*
 * View holder for one category of CategoriesAdapter. It highlights the category when its position
 * equals the adapter's selectedPosition. On tap it moves the selection to itself, redraws the list
 * and passes the category to the adapter's callBack.
 */
package com.example.posterlibs.adapter.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.posterlibs.adapter.CategoriesAdapter
import com.example.posterlibs.retrofit.response.categories.Data
import com.hello.world.R
import com.hello.world.databinding.CategoryItemViewBinding

/** One category of the strip; the selected one is highlighted, a tap selects it. */
class CategoryViewHolder(
    val binding: CategoryItemViewBinding,
    val adapter: CategoriesAdapter
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        // Binding is skipped when the list is null or the item is not a Data.
        val category = adapter.categories?.get(adapterPosition) as? Data ?: return
        // A Data already flagged selected claims selectedPosition as it binds, so the flag and the
        // position agree.
        if (category.selected) adapter.selectedPosition = adapterPosition
        val selected = adapter.selectedPosition == adapterPosition
        binding.categoryName.text = category.categoryname
        binding.categoryName.background = ContextCompat.getDrawable(
            binding.root.context,
            if (selected) R.drawable.downlaod_bg_selected else R.drawable.downlaod_bg_unselected
        )
        binding.categoryName.setTextColor(
            ContextCompat.getColor(binding.root.context, if (selected) R.color.white else R.color.poster_text)
        )
        binding.root.setOnClickListener {
            // Clears every flag so only the tapped category remains selected. The redraw then
            // removes the old highlight before callBack runs.
            adapter.categories?.forEach { (it as? Data)?.selected = false }
            category.selected = true
            adapter.selectedPosition = adapterPosition
            adapter.notifyDataSetChanged()
            adapter.callBack(category)
        }
    }
}
