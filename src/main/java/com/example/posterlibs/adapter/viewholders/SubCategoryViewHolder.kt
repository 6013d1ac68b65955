/*
 * Shows subcategory poster images in a RecyclerView through four holder variants, one per item
 * layout, and passes taps back to the SubcategoryAdapter. All four variants bind the same way.
 * Each reads its item from the adapter's imageList at the current adapter position. When the item
 * has a non-empty image_path, it passes the item to AppPreference and loads the poster URL into
 * imageSubcategory1. Clicks look the item up again and hand it to the adapter's onImageClick, so a
 * holder keeps no item reference between bind and click.
 */
package com.example.posterlibs.adapter.viewholders

import android.content.Context
import com.example.posterlibs.utils.Constants
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.posterlibs.adapter.SubcategoryAdapter
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.loadImageFromCache
import com.hello.world.databinding.SubCatCircleItemViewBinding
import com.hello.world.databinding.SubCatLandscapItemViewBinding
import com.hello.world.databinding.SubCatPortrateItemViewBinding
import com.hello.world.databinding.SubCatSqureItemViewBinding

/**
 * Because the class is sealed, these four subclasses are the only variants. Each passes its
 * binding's root to RecyclerView.ViewHolder as the item view.
 */
sealed class SubCategoryViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Shared by all variants. Each bind() replaces it with a fresh set, so it holds at most the
     * item this holder bound last, and it stays null until the first bind.
     */
    var selectedImages: HashSet<SubCatImage>? = null

    class PortRateView(
        val binding: SubCatPortrateItemViewBinding,
        val adapter: SubcategoryAdapter
    ) : SubCategoryViewHolder(binding), View.OnClickListener {

        /**
         * The item is looked up by the position at click time, not the one used in bind. If the
         * list shifts after binding, the click still reports the item this row now shows.
         */
        override fun onClick(view: View) {
            val item = adapter.imageList[getAdapterPosition()]
            adapter.onImageClick.invoke(item)
        }

        fun bind() {
            selectedImages = HashSet()

            // bind() takes no arguments and finds its item through getAdapterPosition. It only
            // works once the holder has been given a position.
            val item = adapter.imageList[getAdapterPosition()] as SubCatImage
            val path = item.image_path

            // A null or empty image_path skips both the preference call and the image load. The
            // click listener below is still set, so the row can still be tapped.
            if (path != null && path.length > 0) {
                selectedImages?.add(item)
                val context: Context = binding.viewAll.context
                // On every bind with a path, a set holding just this one item is passed on.
                AppPreference(context).setPushNotifiactionImagesData(selectedImages!!)
                // For example, path "x.png" gives posterBaseUrl followed by "poster/x.png". No
                // separator is added, so any trailing slash must come from the base URL.
                val link: String = "${Constants.posterBaseUrl}poster/${path}"

                binding.root.context.loadImageFromCache(
                    link,
                    binding.imageSubcategory1,
                    item.img_id.toString()
                )
            }

            // Add click listener after loading the image
            binding.root.setOnClickListener(this)
        }
    }
    /**
     * Same bind and click flow as PortRateView, on the landscape layout.
     */
    class LandScrapView(
        val binding: SubCatLandscapItemViewBinding,
        val adapter: SubcategoryAdapter
    ) : SubCategoryViewHolder(binding), View.OnClickListener {

        override fun onClick(view: View) {
            val item = adapter.imageList[getAdapterPosition()]
            adapter.onImageClick.invoke(item)
        }

        fun bind() {
            selectedImages = HashSet()

            val item = adapter.imageList[getAdapterPosition()] as SubCatImage
            val path = item.image_path

            if (path != null && path.length > 0) {
                selectedImages!!.add(item)
                val context: Context = binding.viewAll.context
                AppPreference(context).setPushNotifiactionImagesData(selectedImages!!)
                val link: String = "${Constants.posterBaseUrl}poster/${path}"

                binding.root.context.loadImageFromCache(
                    link,
                    binding.imageSubcategory1,
                    item.img_id.toString()
                )
            }

            // Add click listener after loading the image
            binding.root.setOnClickListener(this)
        }
    }
    /**
     * Same flow as PortRateView, on the circle layout.
     */
    class CircleView(
        val binding: SubCatCircleItemViewBinding,
        val adapter: SubcategoryAdapter
    ) : SubCategoryViewHolder(binding), View.OnClickListener {

        override fun onClick(view: View) {
            val item = adapter.imageList[getAdapterPosition()]
            adapter.onImageClick.invoke(item)
        }

        fun bind() {
            selectedImages = HashSet()

            val item = adapter.imageList[getAdapterPosition()] as SubCatImage
            val path = item.image_path

            if (path != null && path.length > 0) {
                selectedImages!!.add(item)
                val context: Context = binding.viewAll.context
                AppPreference(context).setPushNotifiactionImagesData(selectedImages!!)
                val link: String = "${Constants.posterBaseUrl}poster/${path}"

                binding.root.context.loadImageFromCache(
                    link,
                    binding.imageSubcategory1,
                    item.img_id.toString()
                )
            }

            // Add click listener after loading the image
            binding.root.setOnClickListener(this)
        }
    }
    /**
     * Same flow as PortRateView, on the square layout.
     */
    class SquareView(
        val binding: SubCatSqureItemViewBinding,
        val adapter: SubcategoryAdapter
    ) : SubCategoryViewHolder(binding), View.OnClickListener {

        override fun onClick(view: View) {
            val item = adapter.imageList[getAdapterPosition()]
            adapter.onImageClick.invoke(item)
        }

        fun bind() {
            selectedImages = HashSet()

            val item = adapter.imageList[getAdapterPosition()] as SubCatImage
            val path = item.image_path

            if (path != null && path.length > 0) {
                selectedImages!!.add(item)
                val context: Context = binding.viewAll.context
                AppPreference(context).setPushNotifiactionImagesData(selectedImages!!)
                val link: String = "${Constants.posterBaseUrl}poster/${path}"

                binding.root.context.loadImageFromCache(
                    link,
                    binding.imageSubcategory1,
                    item.img_id.toString()
                )
            }

            // Add click listener after loading the image
            binding.root.setOnClickListener(this)
        }
    }

}
