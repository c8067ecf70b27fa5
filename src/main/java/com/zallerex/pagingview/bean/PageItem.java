/*
 * Pairs one element with its position in the full list; Paging builds these, and callers read the
 * element back in whatever type they name.
 */
package com.zallerex.pagingview.bean;

/**
 * One entry of paged data: the element and its index in the whole list. Its id, the number its
 * cell shows, is the index plus one, so numbering runs on across pages.
 */
public class PageItem {

    /**
     * Index in the whole list.
     */
    private int mIdx;

    /**
     * The element itself.
     */
    private Object mItem;

    public PageItem(int mIdx, Object mItem) {
        this.mIdx = mIdx;
        this.mItem = mItem;
    }

    public int getIdx() {
        return mIdx;
    }

    public int getId() {
        return mIdx + 1;
    }

    /**
     * Unchecked cast: asking for the wrong type fails only where the result is used as that type.
     */
    @SuppressWarnings("unchecked")
    public <T> T getItem() {
        return (T) mItem;
    }
}
