/*
 * Shows saved gallery images with a long-press selection mode. A long press switches the adapter
 * into selection mode and marks the item. After that, plain taps toggle items and report the
 * running selected count, while outside selection mode a tap just reports the item. The adapter
 * owns the mode flag and the count, the holders change them directly and redraw the whole list,
 * and clearSelection resets both. Each unselected item shows a share button that sends its file.
 */
package com.example.posterlibs.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.posterlibs.interfaces.RecyclerViewOnItemClickListener
import com.example.posterlibs.model.GalleryData
import com.example.posterlibs.utils.sharePoster
import com.hello.world.R
import com.hello.world.databinding.GalleryImageItemBinding
import java.io.File

class GalleryAdapter(
    val activity: Activity,
    val galleryItems: List<GalleryData>?,
    val callBack: RecyclerViewOnItemClickListener
) :
    RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {
    /**
     * Shared with every holder; while it is true, taps toggle selection instead of being reported
     * as a plain click.
     */
    var selectionMode = false
    /**
     * Counts selected items. It is changed only by the holders' click handlers, zeroed by
     * clearSelection, and passed along with each onItemSelected call.
     */
    private var selectedCount = 0

    override fun getItemCount(): Int = galleryItems?.size ?: 0

    fun clearSelection() {
        for (data in galleryItems ?: emptyList()) {
            data.isSelected = false
        }
        selectionMode = false
        selectedCount = 0
        // Every row's look depends on its flag, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = GalleryImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        Log.d("GalleryAdapter", "onBindViewHolder A14 : 000 ${galleryItems?.size}")
        holder.bind()
    }


    class ViewHolder(val binding: GalleryImageItemBinding, private val imageAdapter: GalleryAdapter) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {


        fun bind() {
            // Selected items get the highlighted background and the long-click overlay, and their
            // share button is hidden; unselected items show the share button instead.
            if (imageAdapter.galleryItems?.get(adapterPosition)?.isSelected == true) {
                binding.parentGallery.background =
                    binding.root.context.resources.getDrawable(R.drawable.downlaod_bg_selected)
                binding.longClickContainer.visibility = View.VISIBLE
                binding.ivShare.visibility = View.GONE
            } else {
                binding.ivShare.visibility = View.VISIBLE
                binding.longClickContainer.visibility = View.GONE
                binding.parentGallery.background =
                    binding.root.context.resources.getDrawable(R.drawable.downlaod_bg_unselected)
            }

            Glide
                .with(binding.root.context)
                .load(imageAdapter.galleryItems?.get(this.adapterPosition)?.filePath)
                .into(binding.imageSubcategory1)

            // Listeners are reset on each bind and read adapterPosition when they fire, so they
            // act on the item currently held by this holder.
            binding.parentGallery.setOnLongClickListener {
                handleLongClick()

            }
            binding.parentGallery.setOnClickListener {
                handleClick()
            }

            binding.ivShare.setOnClickListener {
                share()
            }

        }

        fun handleClick() {
            if (imageAdapter.selectionMode) {

                // Toggling keeps the count in step: with two items selected, tapping a selected
                // item gives 1 and tapping an unselected one gives 3.
                if (imageAdapter.galleryItems?.get(adapterPosition)?.isSelected == true) {
                    imageAdapter.galleryItems?.get(adapterPosition)?.isSelected = false
                    imageAdapter.selectedCount--

                } else {
                    imageAdapter.selectedCount++
                    imageAdapter.galleryItems?.get(adapterPosition)?.isSelected = true
                }
                imageAdapter.galleryItems?.get(adapterPosition)?.let {
                    // Tagged "LongClick" while in selection mode and "click" otherwise, and sent
                    // together with the updated count.
                    imageAdapter.callBack.onItemSelected(
                        it,

                        "LongClick",
                        imageAdapter.selectedCount

                    )
                    imageAdapter.notifyDataSetChanged()
                }
            } else {
                imageAdapter.galleryItems?.get(adapterPosition)?.let {
                    imageAdapter.callBack.onItemSelected(
                        it,
                        "click",
                        imageAdapter.selectedCount
                    )
                }
            }
        }

        /**
         * Enters selection mode, marks this item selected and adds one to the count if it was not already selected.
         * Returning true consumes the press, so the plain click handler does not also run.
         */
        fun handleLongClick(): Boolean {
            imageAdapter.selectionMode = true
            if (imageAdapter.galleryItems?.get(adapterPosition)?.isSelected != true) {
                imageAdapter.selectedCount++
            }
            imageAdapter.galleryItems?.get(adapterPosition)?.isSelected = true
            // The listener gets the whole list rather than the pressed item.
            imageAdapter.callBack.onLongItemSelected(imageAdapter.galleryItems, "click")
            imageAdapter.notifyDataSetChanged()

            return true
        }

        fun share() {
            // Wraps the item's path in a File and hands it to sharePoster along with the activity.
            sharePoster(imageAdapter.activity, File(imageAdapter.galleryItems?.get(adapterPosition)?.filePath))
        }

        override fun onClick(v: View?) {
            println("ViewHolder.onClick adsfas ")
        }
    }
}
