/*
 * Pages are built on request, not stored, so every getPage call makes fresh PageItems.
 */
package com.zallerex.pagingview.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into pages of mPageSize items, in order; the last page may be short.
 */
public class Paging<T> {

    /**
     * List to be paged.
     */
    private List<T> mItems;

    /**
     * Number of items per page.
     */
    private int mPageSize;

    public Paging(List<T> mItems, int mPageSize) {
        this.mItems = mItems;
        this.mPageSize = mPageSize;
    }

    public int getPageNum() {
        // Rounds up: 7 items at 3 per page give (7+2)/3 = 3 pages.
        return (mItems.size() + mPageSize - 1) / mPageSize;
    }

    public Page getPage(int pageNo) {
        List<PageItem> items = new ArrayList<>();
        // Clamps to the list end: page 2 of 7 items runs from 6 to min(9, 7) = 7, one item; a page
        // past the end comes back empty.
        int end = Math.min((pageNo + 1) * mPageSize, mItems.size());
        for (int i = pageNo * mPageSize; i < end; i++) {
            items.add(new PageItem(i, mItems.get(i)));
        }
        return new Page(pageNo, items);
    }
}
