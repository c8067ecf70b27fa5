/*
 * Shows a list as swipeable pages, each page a grid of numbered, titled entries, inside a frame
 * that fades in and out. The constructor reads the page size from XML attributes and inflates the
 * frame layout. Then setItems splits the list with Paging and builds one grid per page for a
 * ViewPager, whose dot indicator follows the current page. Titles come from the TitleGetter when a
 * cell is bound. Tapping a title turns it yellow, turns the title tapped before it gray, and
 * passes the item to the OnItemClickListener.
 */
package com.zallerex.pagingview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zallerex.pagingview.R;
import com.zallerex.pagingview.bean.Page;
import com.zallerex.pagingview.bean.PageItem;
import com.zallerex.pagingview.bean.Paging;

import me.relex.circleindicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class PagingView<T> extends FrameLayout {

    private int mPageSize;      // Number data per view page.
    private List<T> mItems;     // List to be paged.
    private Paging<T> mPaging;  // Paging.
    private Context mContext;

    private ViewPager mViewPager;
    private GridView mGridView;
    private CircleIndicator mIndicator;
    private ImageView mAction;

    private TitleGetter<T> mTitleGetter;
    private OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setTitleGetter(TitleGetter<T> mTitleGetter) {
        this.mTitleGetter = mTitleGetter;
    }

    public PagingView(@NonNull Context context) {
        this(context, null);
    }

    public PagingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagingView);
        // Falls back to 6 entries per page when pv_page_size is absent, which includes the
        // one-argument constructor, where attrs is null.
        mPageSize = typedArray.getInt(R.styleable.PagingView_pv_page_size, 6);
        // The page size is read before the TypedArray is recycled, because a recycled array must
        // not be read again.
        typedArray.recycle();

        initView();
    }

    /**
     * Each call replaces all pager content: a new Paging is built from the list and every page
     * view is inflated again. The list is kept by reference, not copied.
     */
    public void setItems(List<T> list) {
        mItems = list;
        mPaging = new Paging<>(mItems, mPageSize);

        attachView();
    }

    public void show() {
        setVisibility(VISIBLE);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.paging_view_fade_in));
    }

    public void dismiss() {
        setVisibility(GONE);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.paging_view_fade_out));
    }

    private void initView() {
        // The root is inflated without a parent and then added as this frame's only child.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_paging_view, null);

        mAction = view.findViewById(R.id.paging_view_action);
        // The action button hides the whole view with the fade-out animation.
        mAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mViewPager = view.findViewById(R.id.paging_view_viewpager);
        mIndicator = view.findViewById(R.id.paging_view_indicator);

        addView(view);
        setBackground(getResources().getDrawable(R.drawable.paging_view_bg, null));
    }

    private void attachView() {
        initViewPager();
    }

    /**
     * Builds every page view up front. The pager adapter only attaches and detaches these existing
     * views and never inflates new ones.
     */
    private void initViewPager() {
        List<View> viewList = new ArrayList<>();
        View view;
        for (int i = 0; i < mPaging.getPageNum(); i++) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_paging_view_page, null);
            mGridView = view.findViewById(R.id.paging_view_page_gridview);
            // mGridView is reassigned on each pass, so afterwards it points to the last page's
            // grid. Each grid keeps its own adapter over page i.
            mGridView.setAdapter(new GridViewAdapter(mContext, mPaging.getPage(i)));
            viewList.add(view);
        }

        mViewPager.setAdapter(new ViewPagerAdapter(viewList));
        // This is set after the adapter, so the indicator can read the page count from it.
        mIndicator.setViewPager(mViewPager);
    }

    // For mViewPager
    private class ViewPagerAdapter extends PagerAdapter {

        /**
         * The prebuilt pages in page order; pager position n is list index n.
         */
        public List<View> mViewList;

        public ViewPagerAdapter(List<View> views) {
            mViewList = views;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            // The object returned by instantiateItem is the page view itself, so an identity check
            // matches a view with its key.
            return view == obj;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViewList.get(position);
            // The same view object is added back when the pager returns to a page. This works
            // because destroyItem removed it from the container first.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    // For mGridView
    private class GridViewAdapter extends BaseAdapter {

        private Context mContext;
        private Page mPage;

        public GridViewAdapter(Context context, Page page) {
            this.mContext = context;
            this.mPage = page;
        }

        @Override
        public int getCount() {
            // The count follows this page's item list, so a page with fewer items shows fewer
            // cells.
            return mPage.getItems().size();
        }

        @Override
        public Object getItem(int position) {
            return mPage.getItems().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are unique only within one grid.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            PageItem pageItem = mPage.getItems().get(position);
            ViewHolder viewHolder;
            // New cells inflate the layout and look up both text views once. Recycled cells reuse
            // the holder stored in their tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_paging_view_page_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tvNo = view.findViewById(R.id.paging_view_page_item_no);
                viewHolder.tvTitle = view.findViewById(R.id.paging_view_page_item_title);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // A new listener is attached on every bind, so a recycled title view reports the
            // pageItem it currently shows.
            viewHolder.tvTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // last is shared by all grids, so a tap on any page resets the title tapped
                    // before it, even on another page.
                    if (last != null) {
                        last.setTextColor(mContext.getColor(R.color.gray));
                    }
                    ((TextView) view).setTextColor(mContext.getColor(R.color.yellow));
                    if (mOnItemClickListener != null) {
                        // The listener gets the item's getIdx value and the item itself, not the
                        // grid position.
                        mOnItemClickListener.onClick(pageItem.getIdx(), pageItem.getItem());
                    }
                    last = (TextView) view;
                }
            });

            fillValue(pageItem, viewHolder);
            return view;
        }

        private void fillValue(PageItem pageItem, ViewHolder viewHolder) {
            // The number cell shows getId followed by a period; for example, an id of 3 is shown
            // as "3.".
            viewHolder.tvNo.setText(pageItem.getId() + ".");
            // When no title getter is set, the title text is left as it was, so a recycled cell
            // keeps its earlier text.
            if (mTitleGetter != null) {
                viewHolder.tvTitle.setText(mTitleGetter.get(pageItem.getItem()));
            }
        }

    }

    /**
     * The title view tapped most recently on any page; null until the first tap.
     */
    private TextView last = null;

    private class ViewHolder {
        TextView tvNo;
        TextView tvTitle;
    }

    public interface OnItemClickListener<T> {
        /**
         * idx is the tapped item's PageItem getIdx value.
         */
        void onClick(int idx, T data);
    }


    public interface TitleGetter<T> {
        /**
         * Returns the text shown as a cell's title for one item.
         */
        String get(T data);
    }
}
