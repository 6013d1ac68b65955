/*
 * Shows a list of categories in rows inflated from one layout. The adapter passes itself to each
 * holder, and each holder is bound with no arguments.
 */
package com.example.posterlibs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.posterlibs.adapter.viewholders.CategoryViewHolder
import com.example.posterlibs.retrofit.response.categories.Data
import com.hello.world.databinding.CategoryItemViewBinding

class CategoriesAdapter(val callBack: (Data?) -> Unit) : RecyclerView.Adapter<CategoryViewHolder>() {

    /**
     * Held as a list of Any; a null list shows no rows.
     */
    var categories: List<Any>? = null
    var selectedPosition: Int = 0

    override fun getItemCount(): Int = categories?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CategoryItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind()
    }
}
