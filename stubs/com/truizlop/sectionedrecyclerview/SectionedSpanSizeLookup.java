// Replacement for the SectionedRecyclerView library's SectionedSpanSizeLookup (not served here).
package com.truizlop.sectionedrecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Section headers and footers take the whole row of the grid; items take one cell.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final SectionedRecyclerViewAdapter<?, ?, ?> adapter;
    private final GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position) ? layoutManager.getSpanCount() : 1;
    }
}
