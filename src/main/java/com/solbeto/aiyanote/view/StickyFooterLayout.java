/*
 * Wraps a single RecyclerView and lays a bottom-aligned FrameLayout over it that shows the footer
 * of the first-level group the last visible item belongs to. On each scroll, if sticky mode is on,
 * the last visible position goes to a ThreeLevelRecyclerViewAdapter for its type and group
 * indices. A type 3 item leads to the group's last position, whose view holder is created by the
 * adapter, bound and placed in the overlay; applyOffset then moves the overlay so it does not
 * cover the list's final rows. Holders are cached per view type in a SparseArray and found again
 * through view tags. A data observer, registered once, forces a rebind 60 ms after data changes.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * 在原布局之上添加一个粘性布局容器，用于在底部显示当前一级分组的粘性 Footer。
 * 使用方法，在 xml 中的 RecyclerView 外包一层 StickyFooterLayout 即可。
 */
public class StickyFooterLayout extends FrameLayout {

    private RecyclerView mRecyclerView;  // RecyclerView
    private FrameLayout mStickyLayout;  // 粘性层容器

    private final SparseArray<BaseViewHolder> mStickyViews = new SparseArray<>(); // 缓存的不同 item 的粘性 ViewHolder
    private final int VIEW_TAG_TYPE = -101;  // ViewHolder 的类型依托于 itemView 的 tag 进行保存取出
    private final int VIEW_TAG_HOLDER = -102;  // 在 itemView 的 tag 中再存一份 ViewHolder
    private int mCurrentFirstGroup = -1;  // 当前一级分组的坐标
    private int mCurrentSecondGroup = -1;  // 当前二级分组的坐标
    private int mCurrentFootType = -1;  // 当前一级页脚的类型
    private boolean isSticky = true;  // 是否开启粘性功能
    private boolean isRegisterDataObserver = false;  // 是否绑定过 DataObserver 数据监听器
    private Context mContext;

    public StickyFooterLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public StickyFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public StickyFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * 重写添加 View：只能添加 RecyclerView 且只能添加一次
     * 在第一次添加时将其作为 rv 并绑定滚动监听器
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Throws for a second child or for any non-RecyclerView, so the layout can hold only one
        // list.
        if (getChildCount() > 0 || !(child instanceof RecyclerView)) {
            throw new IllegalArgumentException("StickyFooterLayout 只能包裹一个RecyclerView");
        } else {
            super.addView(child, index, params);
            mRecyclerView = (RecyclerView) child;
            addScrollListener();  // 绑定滚动监听器 -> 滚动时粘性层跟随滚动
            // Added after the list so it sits at index 1 and draws over it; addStickyContainer
            // calls super.addView because this override would reject the overlay.
            addStickyContainer();
        }
    }

    /**
     * 添加滚动监听器：随着 rv 的滚动更新粘性层
     */
    private void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll updates pass judge=false so they can take the same-group shortcut and
                // only adjust the offset.
                if (isSticky) {
                    updateStickyView(false);
                }
            }
        });
    }

    /**
     * 添加粘性层布局容器
     */
    private void addStickyContainer() {
        mStickyLayout = new FrameLayout(mContext);
        LayoutParams params1 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        // Bottom gravity pins the overlay to this layout's bottom edge; applyOffset only shifts it
        // from there.
        params1.gravity = Gravity.BOTTOM;
        mStickyLayout.setLayoutParams(params1);
        super.addView(mStickyLayout, 1, params1);
    }

    /**
     * 公开的刷新粘性层方法
     */
    public void updateStickyView() {
        // Forces a full rebind, for callers whose data or state changed outside a scroll.
        updateStickyView(true);
    }

    /**
     * 判断对应位置是否有 Footer，并执行添加粘性层操作
     */
    private void updateStickyView(boolean judge) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();  // 仅暂时用于下面的类型判定，无其他作用
        if (!(adapter instanceof ThreeLevelRecyclerViewAdapter)) {
            return;
        }

        ThreeLevelRecyclerViewAdapter gAdapter = (ThreeLevelRecyclerViewAdapter) adapter;  // 取出适配器
        // Registration happens lazily, on the first update that finds a
        // ThreeLevelRecyclerViewAdapter, and at most once for this layout.
        registerAdapterObserver(gAdapter);  // 绑定数据监听器

        int position = getLastVisibleItem();  // 当前界面最后显示的 item 的坐标
        int type = gAdapter.judgeType(position);  // 当前界面最后显示的 item 的类型
        int[] ids = gAdapter.getPositions(position);  // 当前界面最后显示的 item 所在的分组的坐标
        // ids[0] and ids[1] are the first- and second-level group indices of the last visible
        // item.
        int fristGroup = ids[0], secondGroup = ids[1];  // 当前所有的 item 都绑定了分组信息
        // 根据当前界面最后显示的 item 的类型获取相应一级 Footer 的坐标（类型 3 为一级 Footer）
        int footerId = -1;
        int footType = -1;
        // A footer is looked up only when the last visible item is itself type 3; any other type
        // leaves footerId at -1, and the overlay is cleared below.
        if (type == 3) {
            footerId = getFooterPosition(gAdapter, fristGroup, -1, false);
            footType = 3;
        }
        // 性能优化：若当前显示的与之前分组坐标相同，说明处在同一页且不需要刷新
        if (!judge && mCurrentFirstGroup == fristGroup && mCurrentSecondGroup == secondGroup && mCurrentFootType == footType) {
            applyOffset(gAdapter, position);  // 仍根据 rv 的滚动刷新粘性层偏移
            return;
        }
        // 当前的分组坐标与之前的不同时更新
        mCurrentFirstGroup = fristGroup;
        mCurrentSecondGroup = secondGroup;
        mCurrentFootType = footType;

        // 根据更新的相应 Footer 坐标获取类型：当前显示的分组无 Footer 时
        if (footerId == -1 || footType == -1) {
            recycle();  // 直接移除粘性层的 View 并缓存
            return;
        }

        int viewType = gAdapter.getItemViewType(footerId);  // 获取 View 类型
        BaseViewHolder holder = getReusableHolder(viewType);  // 根据viewType获取到ViewHolder
        // The adapter creates a new holder with the overlay as parent; its view type and the
        // holder itself are stored as tags so getReusableHolder and recycle can read them back
        // from the view.
        if (holder == null) {
            holder = (BaseViewHolder) gAdapter.onCreateViewHolder(mStickyLayout, viewType);
            holder.itemView.setTag(VIEW_TAG_TYPE, viewType);
            holder.itemView.setTag(VIEW_TAG_HOLDER, holder);
        }

        // Binding runs on every full update, even for a reused holder, so the overlay shows the
        // current group's data.
        gAdapter.onBindViewHolder(holder, footerId);  // 将FooterHolder的数据绑定到布局

        // 先判断是否包含相应的 View，再执行添加操作
        if (mStickyLayout.getChildAt(0) != holder.itemView) {
            mStickyLayout.removeAllViews();
            mStickyLayout.addView(holder.itemView);
        }
        // 粘性层尚未测量时重新布局
        int layoutHeight = mStickyLayout.getHeight();
        // Before the first measurement the height is 0, and applyOffset below works with that zero
        // height on this pass.
        if (layoutHeight == 0) {
            mStickyLayout.requestLayout();  // 重新布局 粘性层
        }

        applyOffset(gAdapter, position);  // 最后根据 rv 的滚动更新粘性层偏移
    }

    /**
     * 获取粘性 Footer 的位置
     * @param gAdapter     对应的适配器
     * @param fristGroup   一级分组的坐标
     * @param secondGroup  二级分组的坐标
     * @param isSecond     是否处在二级分组
     * @return 粘性 Footer 的坐标
     */
    private int getFooterPosition(ThreeLevelRecyclerViewAdapter gAdapter, int fristGroup, int secondGroup, boolean isSecond) {
        // Example: a first-level group starting at position 10 with 5 items gives footer position
        // 14.
        int footerId;
        if (isSecond) {
            // 二级分组起始坐标 + 本组子项数 - 1，得到二级分组最后一项的坐标
            footerId = gAdapter.getSecondGroupStartPosition(fristGroup, secondGroup) +
                    gAdapter.mStructures.get(fristGroup).getSecondGroups().get(secondGroup).getGroupItemCount() - 1;
        } else {
            // 一级分组起始坐标 + 本组子项数 - 1，得到一级分组最后一项的坐标
            footerId = gAdapter.getFirstGroupStartPosition(fristGroup) + gAdapter.mStructures.get(fristGroup).getGroupItemCount() - 1;
        }
        return footerId;
    }

    /**
     * 实现随 rv 滚动的粘性层偏移
     *
     * @param gAdapter   对应适配器
     * @param position   当前界面最后显示的 item 的坐标（未使用）
     */
    private void applyOffset(ThreeLevelRecyclerViewAdapter gAdapter, int position) {
        // 当 Footer 不存在
        if (mStickyLayout.getChildCount() == 0) {
            return;
        }
        int stickHeight = mStickyLayout.getHeight();
        // top is the list's content height between its paddings; bottom below is the gap between
        // the last child's lower edge and that height.
        int top = mRecyclerView.getHeight() - mRecyclerView.getPaddingTop() - mRecyclerView.getPaddingBottom();
        View view = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);  // rv内可见的最后一个 item
        if (view == null) {
            return;
        }

        // With a content height of 1000 and a last child at y 900 that is 80 tall, bottom is 20,
        // so a 60 px overlay is moved by -40; once the gap reaches the overlay's height, the
        // translation returns to 0.
        float bottom = top - (view.getY() + view.getHeight());
        if (bottom < stickHeight) {
            mStickyLayout.setTranslationY(bottom - stickHeight);
        } else {
            mStickyLayout.setTranslationY(0.0f);
        }
    }

    /**
     * 尝试在缓存中获取 ViewHolder
     */
    private BaseViewHolder getReusableHolder(int viewType) {
        // 先比较粘性层已存在的 ViewHolder
        if (mStickyLayout.getChildCount() > 0) {
            View layoutChild = mStickyLayout.getChildAt(0);
            // Tags are set when a holder is created, so any view in the overlay carries its type
            // and holder.
            int layoutType = (int) layoutChild.getTag(VIEW_TAG_TYPE);

            // If the overlay already shows this type, its holder is reused in place and the view
            // stays attached.
            if (layoutType == viewType) {
                return (BaseViewHolder) layoutChild.getTag(VIEW_TAG_HOLDER);
            }
        }
        // 比较缓存的 ViewHolder
        BaseViewHolder viewHolder = mStickyViews.get(viewType);
        // A cached holder also stays in the SparseArray; the overlay is cleared so
        // updateStickyView adds the cached holder's view again.
        if (viewHolder != null) {
            mStickyLayout.removeAllViews();
        }
        return viewHolder;
    }

    /**
     * 回收粘性层上的 View 并缓存
     */
    private void recycle() {
        // Clearing the remembered groups means the next scroll update compares against -1 values
        // rather than the footer last shown.
        mCurrentFirstGroup = -1;
        mCurrentSecondGroup = -1;
        mCurrentFootType = -1;

        if (mStickyLayout.getChildCount() > 0) {
            View View = mStickyLayout.getChildAt(0);
            int viewType = (int) View.getTag(VIEW_TAG_TYPE);
            @SuppressWarnings("unchecked") BaseViewHolder holder = (BaseViewHolder) View.getTag(VIEW_TAG_HOLDER);

            // Kept per view type, replacing any earlier holder of that type, for reuse by
            // getReusableHolder.
            mStickyViews.put(viewType, holder);
            mStickyLayout.removeAllViews();
        }
    }

    /**
     * 注册适配器数据观察者：数据变化后延迟刷新粘性 View
     */
    private void registerAdapterObserver(ThreeLevelRecyclerViewAdapter gAdapter) {
        if (isRegisterDataObserver) {
            return;
        }
        isRegisterDataObserver = true;

        // Only full changes, insertions and removals are observed; each posts a forced rebind 60
        // ms later on this view's message queue.
        gAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {  // 数据刷新后
                postDelayed(() -> updateStickyView(true), 60);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                postDelayed(() -> updateStickyView(true), 60);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                postDelayed(() -> updateStickyView(true), 60);
            }
        });
    }

    /**
     * 获取当前 rv 中最后被显示的 item 的坐标
     */
    private int getLastVisibleItem() {
        RecyclerView.LayoutManager layout = mRecyclerView.getLayoutManager();
        if (layout == null) {
            return -1;
        }

        int lastVisibleItem = -1;
        // The linear branch is tested first; the staggered case below has one last position per
        // span.
        if (layout instanceof LinearLayoutManager) {  // 区分 rv 的布局管理器类型
            lastVisibleItem = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        } else if (layout instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layout).findLastVisibleItemPosition();
        } else if (layout instanceof StaggeredGridLayoutManager) {  // 瀑布流取各 span 中最后可见坐标的最大值
            final int[] into = new int[((StaggeredGridLayoutManager) layout).getSpanCount()];
            ((StaggeredGridLayoutManager) layout).findLastVisibleItemPositions(into);
            // Example: spans ending at 7, 9 and 8 give 9.
            lastVisibleItem = max(into);
        }
        return lastVisibleItem;
    }

    /**
     * 遍历数组，找出并返回其中包含的最大数字
     */
    private int max(int[] lastPositions) {
        // Starts from the first element, so the array must hold at least one entry.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 获取粘性开启状态
     */
    public boolean isSticky() {
        return isSticky;
    }

    /**
     * 设置粘性开启状态
     */
    public void setSticky(boolean sticky) {
        isSticky = sticky;
        // Before a RecyclerView is added there is no overlay yet, so only the flag is stored, and
        // the scroll listener reads it later.
        if (mStickyLayout == null) {
            return;
        }
        // Enabling shows the overlay and forces a rebind; disabling first caches the current
        // holder through recycle, then hides the overlay.
        if (sticky) {
            mStickyLayout.setVisibility(VISIBLE);
            updateStickyView(true);
        } else {
            recycle();
            mStickyLayout.setVisibility(GONE);
        }
    }

}
