/*
 * Shows groups of duplicate images as sections in a recycler view, with one header per group
 * followed by one thumbnail cell per image, and deletes the checked images from storage. Each
 * image has two flags: best, used in best-picks mode where every image that is not best counts as
 * checked, and selected, used in manual mode. A checkbox click updates the flag, the running
 * selectedCount and selectedSize and the selectedPaths list, then asks the fragment to refresh its
 * selection display. Sections are added one by one, and setScanFinished then recomputes the
 * counts, in best-picks mode after marking the largest image of each section to keep.
 */
package imagefinder;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.quantum.supdate.R;
import imagefinder.DuplicateImageFindTask.ImageHolder;
import imagefinder.DuplicateImageFindTask.SectionItem;
import imagefinder.gallery.Gallery;
import imagefinder.gallery.GalleryActivity;
import new_ui.fragment.DuplicatePhotoFragment;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CountSectionAdapter extends SectionedRecyclerViewAdapter<CountHeaderViewHolder, CountItemViewHolder, CountFooterViewHolder>
{
     public DuplicatePhotoFragment fragment = null;
     public List<SectionItem> sections = new ArrayList<SectionItem>();
	 /**
	  * Number and total bytes of checked images, kept in step by the checkbox listener,
	  * findBestPictures and deleteSection.
	  */
	 public int selectedCount;
	 public long selectedSize;
     /**
      * Sum of images across all sections, added to only by findBestPictures.
      */
     public int totalCount;
     public int thumbSize;
     public boolean bestPicksMode = true;
     /**
      * Paths of checked images; synced as cells are bound, changed on checkbox clicks and emptied
      * by deleteSelected.
      */
     public ArrayList<String> selectedPaths = new ArrayList<>();

    public CountSectionAdapter(DuplicatePhotoFragment fragment)
    {
         this.fragment = fragment;
         // Uses the same formula as the cell size in CountItemViewHolder, so thumbnails match
         // their cells.
         thumbSize = PlatformUtils.getScreenWidth(fragment) / 3 - 10;
    }

    public void setBestPicksMode(boolean isBestPicksMode)
    {
        this.bestPicksMode = isBestPicksMode;

        // Counters are zeroed first because findBestPictures adds to them rather than assigning;
        // in manual mode they restart at zero whatever selected flags the images already hold.
        totalCount = 0;
        selectedCount = 0;
        selectedSize = 0;

        if (isBestPicksMode) {
            findBestPictures();
        }

        fragment.updateSelectionInfo();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(final int viewType)
    {
        return super.getItemViewType(viewType);
    }

    public LayoutInflater getInflater()
    {
        return LayoutInflater.from(fragment);
    }

    @Override
    public int getSectionCount()
    {
        return sections.size();
    }

    @Override
    public CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int n)
    {
        final View v = getInflater().inflate(R.layout.duplicate_item_header, parent, false);
        return new CountHeaderViewHolder(v);
    }

    @Override
    public CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int n)
    {
        // Footer cells reuse the header layout; CountFooterViewHolder only needs its text view.
        final View v = getInflater().inflate(R.layout.duplicate_item_header, parent, false);
        return new CountFooterViewHolder(v);
    }

    @Override
    public CountItemViewHolder onCreateItemViewHolder(ViewGroup parent, int n)
    {
        final View v = getInflater().inflate(R.layout.duplicate_item_image_left, parent, false);
        return new CountItemViewHolder(v);
    }

    @Override
    public void onBindSectionHeaderViewHolder(CountHeaderViewHolder headerHolder, int headerPosition, int type)
    {
        SectionItem sectionItem = sections.get(headerPosition);
        headerHolder.bindSection(headerPosition);
    }

    @Override
    public void onBindSectionFooterViewHolder(CountFooterViewHolder holder, int footerPosition)
    {
         holder.bindFooter("Footer " + (footerPosition + 1));
    }

    @Override
    public int getItemCountForSection(int sectionPosition)
    {
        return sections.get(sectionPosition).getImages().size();
    }

    @Override
    public boolean hasFooterInSection(int sectionPosition)
    {
        return false;
    }

    @Override
    public void onBindItemViewHolder(CountItemViewHolder holder, int itemPosition, int sectionPosition, int absolutePosition)
    {
        // The first index picks the section and the second the image inside it, matching the
        // lookups in both click listeners below.
        ImageHolder imageHolder = sections.get(itemPosition).getImages().get(sectionPosition);

        // An ImageAsyncTask is started on AsyncTask's thread pool with the image path, the
        // thumbnail view and thumbSize.
        new ImageAsyncTask(fragment, holder.thumbnail, thumbSize).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageHolder.getPath());

        // In best-picks mode a cell is checked exactly when its image is not the kept one.
        if (bestPicksMode) {
            holder.checkBox.setChecked(!imageHolder.best);
        } else {
            holder.checkBox.setChecked(imageHolder.selected);
        }

        // Binding brings selectedPaths in line with the checkbox; the contains check stops a
        // rebound cell from adding its path twice.
        if (holder.checkBox.isChecked()) {
            if (!selectedPaths.contains(sections.get(itemPosition).getImages().get(sectionPosition).path))
                selectedPaths.add(sections.get(itemPosition).getImages().get(sectionPosition).path);
        } else {
            selectedPaths.remove(sections.get(itemPosition).getImages().get(sectionPosition).path);
        }

        holder.sizeText.setText(StringUtils.formatSize(imageHolder.getSize()).toString());

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery receives this section's whole image list and opens at the tapped
                // image.
                Gallery.getInstance().currentPosition = sectionPosition;
                Gallery.getInstance().setImages(sections.get(itemPosition).getImages());
                fragment.startActivity(new Intent(fragment, GalleryActivity.class));

            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageHolder imageHolder1 = sections.get(itemPosition).getImages().get(sectionPosition);
                System.out.println("CountSectionAdapter.onClick " + imageHolder1.best);

                // The checkbox has already toggled when the click arrives, so isChecked is the new
                // state.
                final boolean isChecked = ((CheckBox)v).isChecked();

                if (bestPicksMode) {
                    imageHolder1.best = !isChecked;
                } else {
                    imageHolder1.selected = isChecked;
                }

                System.out.println("CountSectionAdapter.onClick " + imageHolder1.best);

                // Each click moves the counters by exactly one image and its size, in the
                // direction of the new checkbox state.
                if (isChecked)
                {
                    selectedCount++;
                    selectedSize += imageHolder1.getSize();
                    selectedPaths.add(sections.get(itemPosition).getImages().get(sectionPosition).path);
                } else {
                    selectedPaths.remove(sections.get(itemPosition).getImages().get(sectionPosition).path);
                    selectedCount--;
                    selectedSize -= imageHolder1.getSize();
                }

                System.out.println("CountSectionAdapter.onClick " + sectionPosition);

                fragment.updateSelectionInfo();
            }
        });
    }

    public void addSectionItem(SectionItem sectionItem) {
        sections.add(sectionItem);
    }

    public void deleteSelected() {
        try {
            // Walks from the end so that removing a section by index does not shift sections not
            // yet visited; only sections with at least one checked image are removed, and each is
            // removed whole.
            for (int i = sections.size() - 1; i >= 0; i--) {
                SectionItem sectionItem = sections.get(i);
                int selected = countSelectedImages(sectionItem);
                if (selected > 0) {
                    deleteSection(sectionItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared after the loop, even if a deletion threw part way through.
        selectedPaths.clear();
    }

    /**
     * Deletes the file of each checked image and creates a SingleMediaScanner for every file that
     * was deleted, then drops the whole section from the list, kept image included.
     */
    public final void deleteSection(SectionItem sectionItem) {
        try {
            // A section that is not in the list gives index -1, so get throws and the catch leaves
            // files and counters untouched.
            int pos = sections.indexOf(sectionItem);
            List<ImageHolder> imageHolderArrayList = sections.get(pos).getImages();

            for (ImageHolder imageHolder : imageHolderArrayList) {
                if (bestPicksMode) {
                    if (!imageHolder.best) {
                        File file = new File(imageHolder.getPath());
                        if (file.delete()) {
                            SingleMediaScanner scanner = new SingleMediaScanner(fragment, file);
                        }
                    }
                } else {
                    if (imageHolder.selected) {
                        File file = new File(imageHolder.getPath());
                        if (file.delete()) {
                            SingleMediaScanner scanner = new SingleMediaScanner(fragment, file);
                        }
                    }
                }
            }

            // The counters are reduced by the count and size of the section's selected images.
            int selectedCount = countSelectedImages(sectionItem);
            long selectedSize = 0;
            for (ImageHolder imageHolder : imageHolderArrayList) {
                // The flags, not the delete results, decide what is subtracted, so an image whose
                // file could not be deleted is still taken off the counters.
                if (bestPicksMode ? !imageHolder.best : imageHolder.selected) selectedSize += imageHolder.getSize();
            }
            sections.remove(pos);
            this.selectedCount -= selectedCount;
            this.selectedSize -= selectedSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps the largest image of each section and marks the rest for removal
    public final void findBestPictures() {

        for (int i = 0; i < sections.size(); i++) {
            // higher tracks the best image so far; a later image replaces it unless it is strictly
            // smaller.
            ImageHolder higher = null;

            for (ImageHolder imageHolder : sections.get(i).getImages()) {
                if (higher == null) {
                    imageHolder.best = true;
                } else {
                    long higherSize = higher.getSize();
                    // Ties go to the later image: sizes 5, 8, 8, 3 keep the second 8 and add 5 + 8
                    // + 3 = 16 to selectedSize.
                    if (imageHolder.getSize() < higherSize) {
                        imageHolder.best = false;
                        continue;
                    } else {
                        higher.best = false;
                        imageHolder.best = true;
                    }
                }

                higher = imageHolder;
            }

            for (ImageHolder imageHolder : sections.get(i).getImages()) {
                if (!imageHolder.best) selectedSize += imageHolder.getSize();
            }
            totalCount += sections.get(i).getImages().size();
        }

        // One kept image per section is subtracted; two sections of 3 and 2 images give 5 - 2 = 3
        // checked.
        selectedCount = totalCount - sections.size();
        System.out.println("CountSectionAdapter.findBestPictures " + totalCount + " " + selectedCount + " " + selectedSize);
    }

    /**
     * Counts the images checked under the current mode: not best in best-picks mode, selected
     * otherwise; an empty section gives 0.
     */
    public final int countSelectedImages(SectionItem sectionItem) {
        int count = 0;
        for (ImageHolder imageHolder : sectionItem.getImages()) {

            if (bestPicksMode) {
                if (!imageHolder.best) {
                    count++;
                }
            } else {
                if (imageHolder.selected) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Once the scan has found every section, all but the best image of each are checked.
     */
    public void setScanFinished(boolean scanFinished) {
        // false does nothing; true reruns setBestPicksMode with the current mode, so the counters
        // are rebuilt and, in manual mode, reset to zero.
        if (scanFinished) {
            setBestPicksMode(bestPicksMode);
        }
    }

    public int getCheckedCount() {
        return this.selectedCount;
    }

    public long getCheckedSize() {
        return this.selectedSize;
    }

}
