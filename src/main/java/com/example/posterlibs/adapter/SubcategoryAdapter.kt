/*
 * RecyclerView adapter for one row of poster templates, in which every item uses the single layout
 * chosen by the row's viewType. Each holder receives the adapter itself, because bind takes no
 * arguments and the holder must look up its item through the adapter. The adapter also carries the
 * template list and the tap callback, which are public so holders can reach them.
 */
package com.example.posterlibs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.posterlibs.adapter.viewholders.SubCategoryViewHolder
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage
import com.hello.world.databinding.SubCatCircleItemViewBinding
import com.hello.world.databinding.SubCatLandscapItemViewBinding
import com.hello.world.databinding.SubCatPortrateItemViewBinding
import com.hello.world.databinding.SubCatSqureItemViewBinding

/** One row of templates, drawn in the row style of viewType: 1 landscape, 2 portrait, 3 circle, 4 square. */
class SubcategoryAdapter(
    private val viewType: Int,
    val imageList: List<SubCatImage>,
    val onImageClick: (SubCatImage) -> Unit
) : RecyclerView.Adapter<SubCategoryViewHolder>() {

    override fun getItemCount(): Int = imageList.size

    /**
     * Returns the constructor's viewType for every position, so all items of a row share one
     * holder type.
     */
    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This viewType parameter is the value from getItemViewType and shadows the property. 1
        // and any unlisted value fall to the landscape layout; for example, viewType 7 inflates
        // the landscape item.
        return when (viewType) {
            2 -> SubCategoryViewHolder.PortRateView(SubCatPortrateItemViewBinding.inflate(inflater, parent, false), this)
            3 -> SubCategoryViewHolder.CircleView(SubCatCircleItemViewBinding.inflate(inflater, parent, false), this)
            4 -> SubCategoryViewHolder.SquareView(SubCatSqureItemViewBinding.inflate(inflater, parent, false), this)
            else -> SubCategoryViewHolder.LandScrapView(SubCatLandscapItemViewBinding.inflate(inflater, parent, false), this)
        }
    }

    /**
     * Casts the holder to its subtype before calling bind; the holder reads its position and item
     * itself.
     */
    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        when (holder) {
            is SubCategoryViewHolder.PortRateView -> holder.bind()
            is SubCategoryViewHolder.CircleView -> holder.bind()
            is SubCategoryViewHolder.SquareView -> holder.bind()
            is SubCategoryViewHolder.LandScrapView -> holder.bind()
        }
    }
}
