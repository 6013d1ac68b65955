// Replacement for the SectionedRecyclerView library (not served here): an adapter of sections, each a header, its items and an optional footer.
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out section after section: the header, the section's items, then the footer when the
 * section has one. Subclasses give the counts and make and bind the three kinds of holders.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section, int viewType);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position, int absolutePosition);

    /**
     * {section, kind (a TYPE_ constant), position in the section} of an adapter position.
     */
    private int[] locate(int position) {
        // Walks the sections on every call, so each lookup costs time in the number of sections;
        // the library instead caches per-position arrays and rebuilds them when the adapter's data
        // changes.
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int items = getItemCountForSection(section);
            if (position == start) {
                return new int[]{section, TYPE_SECTION_HEADER, -1};
            }
            if (position <= start + items) {
                return new int[]{section, TYPE_ITEM, position - start - 1};
            }
            start += items + 1;
            if (hasFooterInSection(section)) {
                if (position == start) {
                    return new int[]{section, TYPE_SECTION_FOOTER, -1};
                }
                start++;
            }
        }
        throw new IndexOutOfBoundsException("No item at position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the three fixed TYPE_ values come out; the library asks overridable per-section
        // methods for header, footer and item view types.
        return locate(position)[1];
    }

    public boolean isSectionHeaderPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[1] == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, location[0], location[1]);
        } else if (location[1] == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, location[0]);
        } else {
            onBindItemViewHolder((VH) holder, location[0], location[2], position);
        }
    }
}
