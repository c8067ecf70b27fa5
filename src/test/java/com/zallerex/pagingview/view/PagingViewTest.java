/*
 * Robolectric tests of PagingView inside a live activity, all on the same seven strings. The shown
 * helper sets a title getter and the items, attaches the view and drains the main looper so grid
 * cells exist before tests read them. assertPages skips attaching and checks only the pager
 * adapter and the indicator. Cases cover page size from the layout attribute, what a cell
 * displays, click reporting with highlight, and hiding and showing.
 */
package com.zallerex.pagingview.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zallerex.pagingview.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagingViewTest {

    private static final List<String> ITEMS = Arrays.asList("s0", "s1", "s2", "s3", "s4", "s5", "s6");

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private PagingView<String> shown(PagingView<String> pagingView) {
        pagingView.setTitleGetter(data -> "title " + data);
        pagingView.setItems(ITEMS);
        activity.setContentView(pagingView);
        // Without running queued main-thread work first, the grid may have no child cells yet, and
        // getChildAt returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return pagingView;
    }

    private static TextView title(View row) {
        return row.findViewById(R.id.paging_view_page_item_title);
    }

    private static void assertPages(PagingView<String> pagingView, int pages) {
        pagingView.setItems(ITEMS);
        ViewPager pager = pagingView.findViewById(R.id.paging_view_viewpager);
        assertEquals(pages, pager.getAdapter().getCount());
        // The indicator holds one child per page, so its child count must match the adapter's.
        assertEquals(pages, ((ViewGroup) pagingView.findViewById(R.id.paging_view_indicator)).getChildCount());
    }

    @Test
    public void pageSizeComesFromLayoutOrDefaultsToSix() {
        // Seven items at 3 per page give 3 pages.
        assertPages(new PagingView<>(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.pv_page_size, "3").build()), 3);
        // With no attribute the count is 2, which (7+5)/6 gives for a page size of six.
        assertPages(new PagingView<>(activity), 2);
    }

    @Test
    public void cellShowsNumberAndTitle() {
        GridView grid = shown(new PagingView<>(activity)).findViewById(R.id.paging_view_page_gridview);
        // The third cell holds index 2, so it shows id 3 as "3." and the title getter's "title
        // s2".
        View row = grid.getChildAt(2);
        assertEquals("3.", ((TextView) row.findViewById(R.id.paging_view_page_item_no)).getText().toString());
        assertEquals("title s2", title(row).getText().toString());
    }

    @Test
    public void clickReportsItemAndMovesHighlight() {
        List<String> clicked = new ArrayList<>();
        PagingView<String> pagingView = new PagingView<>(activity);
        pagingView.setOnItemClickListener((idx, data) -> clicked.add(idx + ":" + data));
        GridView grid = shown(pagingView).findViewById(R.id.paging_view_page_gridview);
        TextView first = title(grid.getChildAt(0));
        TextView second = title(grid.getChildAt(1));

        first.performClick();
        second.performClick();
        assertEquals(Arrays.asList("0:s0", "1:s1"), clicked);
        // Only the last clicked title is highlighted; the one clicked before it falls back to
        // gray.
        assertEquals(activity.getColor(R.color.yellow), second.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.gray), first.getCurrentTextColor());

        // Rebinding the first cell's view to position 5 must also rebind its click, so it reports
        // 5 rather than 0.
        View recycled = grid.getAdapter().getView(5, grid.getChildAt(0), grid);
        title(recycled).performClick();
        assertEquals("5:s5", clicked.get(2));
    }

    @Test
    public void actionDismissesAndShowBringsBack() {
        PagingView<String> pagingView = shown(new PagingView<>(activity));
        pagingView.findViewById(R.id.paging_view_action).performClick();
        assertEquals(View.GONE, pagingView.getVisibility());
        pagingView.show();
        assertEquals(View.VISIBLE, pagingView.getVisibility());
    }
}
