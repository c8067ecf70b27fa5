/*
 * Holds one page of paged data: its page number and the PageItem entries on it, filled through the
 * two-argument constructor or the setters.
 */
package com.zallerex.pagingview.bean;

import java.util.List;

public class Page {

    /**
     * Page index.
     */
    private int mPageNo;

    /**
     * PageItem list.
     */
    private List<PageItem> mItems;

    public Page() {

    }

    /**
     * Keeps the given list reference as is, so later changes to the caller's list show through
     * getItems.
     */
    public Page(int mPageNo, List<PageItem> mItems) {
        this.mPageNo = mPageNo;
        this.mItems = mItems;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int mPageNo) {
        this.mPageNo = mPageNo;
    }

    public List<PageItem> getItems() {
        return mItems;
    }

    public void setItems(List<PageItem> mItems) {
        this.mItems = mItems;
    }

    @Override
    public String toString() {
        return "Page{" +
                "mPageNo=" + mPageNo +
                ", mItems=" + mItems +
                '}';
    }
}
