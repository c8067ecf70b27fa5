/*
 * Checks Paging's page count and page contents for a list with a short last page, one that fills
 * its pages exactly, and an empty list.
 */
package com.zallerex.pagingview.bean;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PagingTest {

    @Test
    public void splitsIntoPagesWithShortLastPage() {
        Paging<String> paging = new Paging<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g"), 3);
        assertEquals(3, paging.getPageNum());
        Page last = paging.getPage(2);
        assertEquals(2, last.getPageNo());
        assertEquals(1, last.getItems().size());
        PageItem item = last.getItems().get(0);
        // Page 2 starts at 2*3 = 6, so its lone item has index 6 and id 7.
        assertEquals(6, item.getIdx());
        assertEquals(7, item.getId());
        assertEquals("g", item.<String>getItem());

        Paging<String> exact = new Paging<>(Arrays.asList("a", "b", "c", "d", "e", "f"), 3);
        assertEquals(2, exact.getPageNum());
        assertEquals(3, exact.getPage(1).getItems().size());

        List<String> none = Collections.emptyList();
        // (0+3-1)/3 = 0, so an empty list has no pages.
        assertEquals(0, new Paging<>(none, 3).getPageNum());
    }
}
