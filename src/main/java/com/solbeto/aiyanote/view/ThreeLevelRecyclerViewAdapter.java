/*
 * Shows a three-level tree of first-level groups, second-level groups inside them and children
 * inside those, each group level with an optional header and footer, as one flat RecyclerView
 * list. Subclasses supply the counts, layouts and binding. structureChanged copies the subclass's
 * answers into mStructures. judgeType, getPositions and the start-position helpers then walk that
 * copy in one fixed order: first header, then for each second group its header, children and
 * footer, then first footer. A data observer registered in the constructor marks the copy stale on
 * each notify, and getItemCount rebuilds it lazily; getItemViewType stores the position in
 * mTempPosition so onCreateViewHolder, which only gets a view type, can pick the layout.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ThreeLevelGroupStructure;

import java.util.ArrayList;

public abstract class ThreeLevelRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each constant is both the default view type returned by the getXViewType hooks and the
     * category judgeType reports for a position. judgeType also returns TYPE_EMPTY for a position
     * that falls past the end of the tree.
     */
    public static final int TYPE_FIRST_HEADER = 0;
    public static final int TYPE_SECOND_HEADER = 1;
    public static final int TYPE_CHILD = 2;
    public static final int TYPE_FIRST_FOOTER = 3;
    public static final int TYPE_SECOND_FOOTER = 4;
    public static final int TYPE_EMPTY = 5;


    /**
     * Optional listeners, null until their setters run. The handlers installed at bind time test
     * for null when the event fires, so a listener can be set before or after rows are bound.
     */
    private OnFirstHeaderClickListener mOnFirstHeaderClickListener;
    private OnSecondHeaderClickListener mOnSecondHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;
    private OnFirstHeaderLongClickListener mOnFirstHeaderLongClickListener;
    private OnSecondHeaderLongClickListener mOnSecondHeaderLongClickListener;
    private OnChildLongClickListener mOnChildLongClickListener;


    protected Context mContext;


    /**
     * When true, onCreateViewHolder inflates through DataBindingUtil so the layout gets its
     * binding object; the holder still wraps only the root view.
     */
    private boolean mUseBinding;
    protected ArrayList<ThreeLevelGroupStructure> mStructures = new ArrayList<>(); // ThreeLevelGroupStructure 结构管理
    /**
     * Written by getItemViewType and read by onCreateViewHolder. This relies on RecyclerView
     * asking for a position's view type just before it creates a holder for that type.
     */
    private int mTempPosition; // 临时位置
    /**
     * Set by GroupDataObserver on any notify and cleared by structureChanged; while it is false,
     * getItemCount reuses mStructures as is.
     */
    private boolean isDataChanged; // 标识数据是否发生了变化
    /**
     * Changed only through showEmptyView(boolean), and it only matters while the tree has zero
     * items.
     */
    private boolean showEmptyView = false;



    public ThreeLevelRecyclerViewAdapter(Context context) {
        this(context, false);
    }

    public ThreeLevelRecyclerViewAdapter(Context context, boolean useBinding) {
        mContext=context;
        mUseBinding = useBinding;
        // Because this observer is registered on the adapter itself, every notify call made
        // through it, including the ranged ones below, flags the copy for rebuilding on the next
        // getItemCount.
        this.registerAdapterDataObserver(new GroupDataObserver());
    }

    /**
     * Builds the copy as soon as a RecyclerView attaches, so position lookups made before the
     * first getItemCount already see the subclass's data.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 初始化结构
        structureChanged();
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only staggered grids need this: headers, footers and the empty item are stretched across
        // all spans, while children keep a single span.
        if (isStaggeredGridLayout(holder)) {
            handleStaggeredGridLayout(holder, holder.getLayoutPosition());
        }
    }
    private boolean isStaggeredGridLayout(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        return params instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    private void handleStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {
        int type = judgeType(position);
        if (isEmptyPosition(position)
                || type == TYPE_FIRST_HEADER
                || type == TYPE_SECOND_HEADER
                || type == TYPE_FIRST_FOOTER
                || type == TYPE_SECOND_FOOTER) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty item is tested first because it has no tree position. Any view type equal to
        // TYPE_EMPTY gets the empty layout, whatever hook produced it.
        if (viewType == TYPE_EMPTY) {
            return new BaseViewHolder(getEmptyView(parent));
        }else if(mUseBinding) {
            // The layout is chosen from the category of mTempPosition, not from viewType. A
            // subclass's custom view type therefore only picks among the layouts of that category,
            // through the matching getXLayout(viewType) hook.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutId(mTempPosition, viewType), parent, false);
            return new BaseViewHolder(binding.getRoot());
        }else {
            View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(mTempPosition, viewType), parent, false);
            return new BaseViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The position is resolved twice, once for its category and once for its [first, second,
        // child] indexes. Unused slots stay -1, so a first header at group g yields [g, -1, -1].
        int type = judgeType(i);
        int[] poss = getPositions(i);
        int groupPos = poss[0];
        int secondGroupPos = poss[1];
        int childPos = poss[2];
        // No case handles TYPE_EMPTY, so nothing is bound to the empty item. Footers are bound
        // without click handlers. Headers and children get their handlers before the subclass
        // binds, so a subclass that sets its own listeners on itemView replaces them.
        switch (type) {
            case TYPE_FIRST_HEADER:
                setFirstHeaderClick(holder, groupPos);
                onBindFirstHeaderViewHolder((BaseViewHolder) holder, groupPos);
                break;
            case TYPE_SECOND_HEADER:
                setSecondHeaderClick(holder, groupPos, secondGroupPos);
                onBindSecondHeaderViewHolder((BaseViewHolder) holder, groupPos, secondGroupPos);
                break;
            case TYPE_CHILD:
                setChildClick(holder, groupPos, secondGroupPos, childPos);
                onBindChildViewHolder((BaseViewHolder) holder, groupPos, secondGroupPos, childPos);
                break;
            case TYPE_FIRST_FOOTER:
                onBindFirstFooterViewHolder((BaseViewHolder) holder, groupPos);
                break;
            case TYPE_SECOND_FOOTER:
                onBindSecondFooterViewHolder((BaseViewHolder) holder, groupPos, secondGroupPos);
                break;
        }
    }


    /**
     * getSecondGroupCount, getChildCount and the has* hooks are read only by structureChanged, so
     * data changes take effect after a notify call. getFirstGroupCount is also read live by
     * judgeType and getPositions to bound their walk of mStructures.
     */
    public abstract int getFirstGroupCount();

    public abstract int getSecondGroupCount(int firstGroupPos);

    public abstract int getChildCount(int firstGroupPos, int secondGroupPos);

    public abstract boolean hasFirstHeader(int firstGroupPos);

    public abstract boolean hasFirstFooter(int firstGroupPos);

    public abstract boolean hasSecondHeader(int firstGroupPos, int secondGroupPos);

    public abstract boolean hasSecondFooter(int firstGroupPos, int secondGroupPos);

    /**
     * Each layout hook receives the view type computed by getItemViewType, which by default is the
     * matching TYPE constant.
     */
    public abstract int getFirstHeaderLayout(int viewType);

    public abstract int getSecondHeaderLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract int getFirstFooterLayout(int viewType);

    public abstract int getSecondFooterLayout(int viewType);

    /**
     * Binding hooks receive coordinates already resolved by getPositions. For children,
     * positionInGroup counts from 0 inside the second-level group, and its header is not counted.
     */
    public abstract void onBindFirstHeaderViewHolder(BaseViewHolder holder, int firstGroupPos);

    public abstract void onBindSecondHeaderViewHolder(BaseViewHolder holder, int firstGroupPos, int secondGroupPos);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int firstGroupPos, int secondGroupPos, int positionInGroup);

    public abstract void onBindFirstFooterViewHolder(BaseViewHolder holder, int firstGroupPos);

    public abstract void onBindSecondFooterViewHolder(BaseViewHolder holder, int firstGroupPos, int secondGroupPos);


    /**
     * Overridable view-type hooks called from getItemViewType. Returning distinct values lets one
     * category use several layouts, and each value is passed back to that category's layout hook.
     */
    public int getFirstHeaderViewType(int firstGroupPos) {
        return TYPE_FIRST_HEADER;
    }

    public int getSecondHeaderViewType(int firstGroupPos, int secondGroupPos) {
        return TYPE_SECOND_HEADER;
    }

    public int getChildViewType(int firstGroupPos, int secondGroupPos, int positionInGroup) {
        return TYPE_CHILD;
    }

    public int getFirstFooterViewType(int firstGroupPos) {
        return TYPE_FIRST_FOOTER;
    }

    public int getSecondFooterViewType(int firstGroupPos, int secondGroupPos) {
        return TYPE_SECOND_FOOTER;
    }


    /**
     * Positions are captured when the row is bound and are rechecked against the current copy at
     * click time. An index past the end of the current copy is dropped rather than passed to the
     * listener.
     */
    private void setFirstHeaderClick(final RecyclerView.ViewHolder holder, final int firstGroupPos) {
        holder.itemView.setOnClickListener(v -> {
            if (mOnFirstHeaderClickListener != null && checkFirstGroupValid(firstGroupPos)) {
                mOnFirstHeaderClickListener.onFirstHeaderClick(this, (BaseViewHolder) holder, firstGroupPos);
            }
        });

        // Returning false when no listener applies reports the long press as not consumed.
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnFirstHeaderLongClickListener != null && checkFirstGroupValid(firstGroupPos)) {
                return mOnFirstHeaderLongClickListener.onFirstHeaderLongClick(this, (BaseViewHolder) holder, firstGroupPos);
            }
            return false;
        });
    }

    private void setSecondHeaderClick(final RecyclerView.ViewHolder holder, final int firstGroupPos, final int secondGroupPos) {
        holder.itemView.setOnClickListener(v -> {
            if (mOnSecondHeaderClickListener != null && checkSecondGroupValid(firstGroupPos, secondGroupPos)) {
                mOnSecondHeaderClickListener.onSecondHeaderClick(this, (BaseViewHolder) holder, firstGroupPos, secondGroupPos);
            }
        });

        holder.itemView.setOnLongClickListener(v -> {
            if (mOnSecondHeaderLongClickListener != null && checkSecondGroupValid(firstGroupPos, secondGroupPos)) {
                return mOnSecondHeaderLongClickListener.onSecondHeaderLongClick(this, (BaseViewHolder) holder, firstGroupPos, secondGroupPos);
            }
            return false;
        });
    }

    private void setChildClick(final RecyclerView.ViewHolder holder, final int firstGroupPos, final int secondGroupPos, final int positionInGroup) {
        holder.itemView.setOnClickListener(v -> {
            if (mOnChildClickListener != null && checkChildValid(firstGroupPos, secondGroupPos, positionInGroup)) {
                mOnChildClickListener.onChildClick(this, (BaseViewHolder) holder, firstGroupPos, secondGroupPos, positionInGroup);
            }
        });

        holder.itemView.setOnLongClickListener(v -> {
            if (mOnChildLongClickListener != null && checkChildValid(firstGroupPos, secondGroupPos, positionInGroup)) {
                return mOnChildLongClickListener.onChildLongClick(this, (BaseViewHolder) holder, firstGroupPos, secondGroupPos, positionInGroup);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        //如果数组没有发生变化则用之前的数据
        if (isDataChanged) {
            // Rebuilding here, lazily, is how notifyDataSetChanged and the ranged notify calls
            // pick up new data, because the observer only sets the flag.
            structureChanged();
        }
        int count = countTotalItems();
        if (count > 0) {
            return count;
        } else {
            // With zero tree items the count is 1 when the empty view is enabled and 0 otherwise.
            // For example, no groups and showEmptyView(true) give a single TYPE_EMPTY row at
            // position 0.
            return showEmptyView ? 1 : 0;
        }
    }

    public boolean isEmptyPosition(int position) {
        // Only position 0 can be the empty item, and only while the tree has no items.
        // countTotalItems is summed again from mStructures on each call.
        return position == 0 && showEmptyView && countTotalItems() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        // 如果是空数据且设置了显示空布局，就显示空布局。
        if (isEmptyPosition(position)) {
            itemViewType = TYPE_EMPTY;
        } else {
            mTempPosition = position;
            int type = judgeType(position);
            int[] poss = getPositions(position);
            // Each category passes the coordinates it needs to the subclass's view-type hook. The
            // default branch covers a position judgeType could not place, which gets
            // RecyclerView's default type 0.
            switch (type) {
                case TYPE_FIRST_HEADER:
                    itemViewType = getFirstHeaderViewType(poss[0]);
                    break;
                case TYPE_SECOND_HEADER:
                    itemViewType = getSecondHeaderViewType(poss[0], poss[1]);
                    break;
                case TYPE_CHILD:
                    itemViewType = getChildViewType(poss[0], poss[1], poss[2]);
                    break;
                case TYPE_FIRST_FOOTER:
                    itemViewType = getFirstFooterViewType(poss[0]);
                    break;
                case TYPE_SECOND_FOOTER:
                    itemViewType = getSecondFooterViewType(poss[0], poss[1]);
                    break;
                default:
                    itemViewType = super.getItemViewType(position);
                    break;
            }
        }
        return itemViewType;
    }

    /**
     * Walks mStructures in display order. currentPosition moves by one for each header or footer
     * and by the child count for each second-level group, and the method returns the category of
     * the first slot that reaches position.
     */
    public int judgeType(int position) {
        int currentPosition = 0;

        int firstGroupCount = getFirstGroupCount();
        for (int firstPos = 0; firstPos < firstGroupCount; firstPos++) {
            ThreeLevelGroupStructure structure = mStructures.get(firstPos);

            // 判断一级头部
            if (structure.hasFirstHeader()) {
                if (position == currentPosition) {
                    return TYPE_FIRST_HEADER;
                }
                currentPosition++;
            }

            int secondGroupCount = structure.getSecondGroupCount();
            for (int secondPos = 0; secondPos < secondGroupCount; secondPos++) {
                ThreeLevelGroupStructure.SecondGroupStruct secondGroup = structure.getSecondGroups().get(secondPos);

                // 判断二级头部
                if (secondGroup.hasSecondHeader()) {
                    if (position == currentPosition) {
                        return TYPE_SECOND_HEADER;
                    }
                    currentPosition++;
                }

                // 判断子项
                int childCount = secondGroup.getChildCount();
                // Children fill a block, so the whole block is skipped at once. With a first
                // header at 0 and a second header at 1, two children fill positions 2 and 3. After
                // the add, currentPosition is 4, so position 3 is a child and position 4 goes on
                // to the footer check.
                currentPosition += childCount;
                if (position < currentPosition) {
                    return TYPE_CHILD;
                }

                // 判断二级尾部
                if (secondGroup.hasSecondFooter()) {
                    if (position == currentPosition) {
                        return TYPE_SECOND_FOOTER;
                    }
                    currentPosition++;
                }
            }

            // 判断一级尾部
            if (structure.hasFirstFooter()) {
                if (position == currentPosition) {
                    return TYPE_FIRST_FOOTER;
                }
                currentPosition++;
            }
        }

        return TYPE_EMPTY; // 未命中任何位置时返回 TYPE_EMPTY
    }


    /**
     * Walks in the same order as judgeType, and the two must stay in step because onBindViewHolder
     * and getItemViewType combine their results. Example: first header at 0, second header at 1,
     * two children. Position 3 passes both header checks with currentPosition 2; 3 < 2 + 2, so the
     * result is [0, 0, 1].
     */
    public int[] getPositions(@IntRange(from = 0) int adapterPosition) {
        int[] positions = {-1, -1, -1}; // [一级组位置, 二级组位置, 子项位置]

        int firstGroupCount = getFirstGroupCount();
        int currentPosition = 0;

        for (int firstPos = 0; firstPos < firstGroupCount; firstPos++) {
            ThreeLevelGroupStructure structure = mStructures.get(firstPos);

            // 一级头部
            if (structure.hasFirstHeader()) {
                if (adapterPosition == currentPosition) {
                    positions[0] = firstPos;
                    return positions;
                }
                currentPosition++;
            }

            int secondGroupCount = structure.getSecondGroupCount();
            for (int secondPos = 0; secondPos < secondGroupCount; secondPos++) {
                ThreeLevelGroupStructure.SecondGroupStruct secondGroup = structure.getSecondGroups().get(secondPos);

                // 二级头部
                if (secondGroup.hasSecondHeader()) {
                    if (adapterPosition == currentPosition) {
                        positions[0] = firstPos;
                        positions[1] = secondPos;
                        return positions;
                    }
                    currentPosition++;
                }

                // 子项
                int childCount = secondGroup.getChildCount();
                // Unlike judgeType, the test comes before childCount is added, so adapterPosition
                // - currentPosition is the offset inside the block.
                if (adapterPosition < currentPosition + childCount) {
                    positions[0] = firstPos;
                    positions[1] = secondPos;
                    positions[2] = adapterPosition - currentPosition;
                    return positions;
                }
                currentPosition += childCount;

                // 二级尾部
                if (secondGroup.hasSecondFooter()) {
                    if (adapterPosition == currentPosition) {
                        positions[0] = firstPos;
                        positions[1] = secondPos;
                        return positions;
                    }
                    currentPosition++;
                }
            }

            // 一级尾部
            if (structure.hasFirstFooter()) {
                if (adapterPosition == currentPosition) {
                    positions[0] = firstPos;
                    return positions;
                }
                currentPosition++;
            }
        }

        return positions; // 如果没有命中任何组或子项，返回默认的 {-1, -1, -1}
    }


    // 计算 RecyclerView 中的所有 item 数量
    private int countTotalItems() {
        int itemCount = 0;
        for (ThreeLevelGroupStructure structure : mStructures) {
            itemCount += structure.getGroupItemCount();
        }
        return itemCount;
    }

    /**
     * Rebuilds the copy from the subclass hooks. It holds one ThreeLevelGroupStructure per
     * first-level group, each with one SecondGroupStruct per second-level group that records its
     * header flag, footer flag and child count.
     */
    private void structureChanged() {
        // 重新构建组的缓存信息
        mStructures.clear();
        int firstGroupCount = getFirstGroupCount();
        for (int firstPos = 0; firstPos < firstGroupCount; firstPos++) {
            ArrayList<ThreeLevelGroupStructure.SecondGroupStruct> secondGroups = new ArrayList<>();
            int secondGroupCount = getSecondGroupCount(firstPos);
            for (int secondPos = 0; secondPos < secondGroupCount; secondPos++) {
                secondGroups.add(new ThreeLevelGroupStructure.SecondGroupStruct(
                        hasSecondHeader(firstPos, secondPos),
                        hasSecondFooter(firstPos, secondPos),
                        getChildCount(firstPos, secondPos)
                ));
            }
            mStructures.add(new ThreeLevelGroupStructure(
                    hasFirstHeader(firstPos),
                    hasFirstFooter(firstPos),
                    secondGroups
            ));
        }
        // Cleared so getItemCount skips rebuilding until the observer sees another notify.
        isDataChanged = false;
    }

    /**
     * Maps a position's category to the subclass layout hook. It returns 0 when the position lies
     * outside the tree.
     */
    private int getLayoutId(int position, int viewType) {
        int type = judgeType(position);
        switch (type) {
            case TYPE_FIRST_HEADER:
                return getFirstHeaderLayout(viewType);
            case TYPE_SECOND_HEADER:
                return getSecondHeaderLayout(viewType);
            case TYPE_CHILD:
                return getChildLayout(viewType);
            case TYPE_FIRST_FOOTER:
                return getFirstFooterLayout(viewType);
            case TYPE_SECOND_FOOTER:
                return getSecondFooterLayout(viewType);
        }
        return 0;
    }

    /**
     * 获取空白布局
     *
     * @param parent
     * @return
     */
    public View getEmptyView(ViewGroup parent) {
        // Default empty layout from this module's resources; subclasses can override this method
        // to supply another view.
        return LayoutInflater.from(mContext).inflate(R.layout.group_adapter_default_empty_view, parent, false);
    }

    public void notifyDataChanged() {
        // Marks the copy stale and asks RecyclerView for a full rebind; the rebuild itself happens
        // in the next getItemCount.
        isDataChanged = true;
        notifyDataSetChanged();
    }


    /**
     * 刷新指定一级组位置的布局
     *
     * @param firstGroupPos
     */
    public void notifyFirstGroupChanged(@IntRange(from = 0) int firstGroupPos) {
        // Rebuilt at once because the start position and item count below are read from
        // mStructures. The notify call then flags the copy stale again, so the next getItemCount
        // rebuilds once more.
        structureChanged();
        int startPosition = getFirstGroupStartPosition(firstGroupPos);
        // firstGroupPos must name an existing group here, because this list lookup runs whatever
        // getFirstGroupStartPosition returned.
        int itemCount = mStructures.get(firstGroupPos).getGroupItemCount();
        if (startPosition >= 0 && itemCount > 0) {
            // Example: if the first two groups report 6 and 4 items, firstGroupPos 1 starts at 6
            // and positions 6 through 9 are refreshed.
            notifyItemRangeChanged(startPosition, itemCount);
        }
    }


    /**
     * 刷新指定二级组位置的布局
     *
     * @param firstGroupPos
     * @param secondGroupPos
     */
    public void notifySecondGroupChanged(@IntRange(from = 0) int firstGroupPos, @IntRange(from = 0) int secondGroupPos) {
        structureChanged();
        int startPosition = getSecondGroupStartPosition(firstGroupPos, secondGroupPos);
        // As above, both indexes must exist for this lookup. The refreshed range covers only this
        // second-level group's own rows.
        int itemCount = mStructures.get(firstGroupPos).getSecondGroups().get(secondGroupPos).getGroupItemCount();
        if (startPosition >= 0 && itemCount > 0) {
            notifyItemRangeChanged(startPosition, itemCount);
        }
    }


    /**
     * 刷新指定子位置的布局
     *
     * @param firstGroupPos
     * @param secondGroupPos
     * @param positionInSecondGroup
     */
    public void notifyChildChanged(@IntRange(from = 0) int firstGroupPos, @IntRange(from = 0) int secondGroupPos, @IntRange(from = 0) int positionInSecondGroup) {
        structureChanged();
        // getChildPosition returns -1 for indexes outside the copy, and then nothing is notified.
        int position = getChildPosition(firstGroupPos, secondGroupPos, positionInSecondGroup);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }


    /**
     * 获取指定一级组位置布局的起始下标位置;
     *
     * @param firstGroupPos
     * @return
     */
    public int getFirstGroupStartPosition(@IntRange(from = 0) int firstGroupPos) {
        // Returns -1 for an index outside the copy; otherwise it sums the item counts of all
        // earlier first-level groups. For example, counts 6, 4 and 3 give a start of 10 for index
        // 2.
        if (firstGroupPos < 0 || firstGroupPos >= mStructures.size()) {
            return -1;
        }

        int position = 0;
        for (int i = 0; i < firstGroupPos; i++) {
            position += mStructures.get(i).getGroupItemCount();
        }
        return position;
    }


    /**
     * 获取指定二级组位置布局的起始下标位置;
     *
     * @param firstGroupPos
     * @param secondGroupPos
     * @return 返回起始下标位置，若出错则返回-1
     */
    public int getSecondGroupStartPosition(@IntRange(from = 0) int firstGroupPos, @IntRange(from = 0) int secondGroupPos) {
        if (!checkSecondGroupValid(firstGroupPos, secondGroupPos)) {
            return -1;
        }

        // Example: a first group starting at 10 with a header, whose earlier second groups report
        // 3 and 2 items, gives 10 + 1 + 3 + 2 = 16 for secondGroupPos 2. That slot is the second
        // group's header if it has one, otherwise its first child.
        int position = getFirstGroupStartPosition(firstGroupPos);

        // 获取一级组结构
        ThreeLevelGroupStructure structure = mStructures.get(firstGroupPos);

        // 若第一组有头部，偏移一个位置
        if (structure.hasFirstHeader()) {
            position += 1;
        }

        // 遍历当前第一组中二级组之前的所有二级组及其子项
        for (int i = 0; i < secondGroupPos; i++) {
            position += structure.getSecondGroups().get(i).getGroupItemCount();
        }

        return position;
    }


    /**
     * 获取指定子位置布局的下标位置;
     *
     * @param firstGroupPos
     * @param secondGroupPos
     * @param positionInSecondGroup
     * @return
     */
    public int getChildPosition(@IntRange(from = 0) int firstGroupPos, @IntRange(from = 0) int secondGroupPos, @IntRange(from = 0) int positionInSecondGroup) {
        if (!checkChildValid(firstGroupPos, secondGroupPos, positionInSecondGroup)) {
            return -1;
        }

        int position = getSecondGroupStartPosition(firstGroupPos, secondGroupPos);
        ThreeLevelGroupStructure.SecondGroupStruct secondGroup = mStructures.get(firstGroupPos).getSecondGroups().get(secondGroupPos);
        // The start position points at the second header when there is one, so children begin one
        // slot later. With start 1 and a header, child 1 lands at 1 + 1 + 1 = 3, which matches
        // getPositions.
        if (secondGroup.hasSecondHeader()) {
            ++position;
        }

        return position + positionInSecondGroup;
    }


    /**
     * The validity checks measure against mStructures, not the live hooks, so they reflect the
     * last rebuild.
     */
    private boolean checkFirstGroupValid(int firstGroupPos) {
        return firstGroupPos >= 0 && firstGroupPos < mStructures.size();
    }


    boolean checkSecondGroupValid(int firstGroupPos, int secondGroupPos) {
        return checkFirstGroupValid(firstGroupPos)
                && secondGroupPos >= 0 && secondGroupPos < mStructures.get(firstGroupPos).getSecondGroups().size();
    }


    private boolean checkChildValid(int firstGroupPos, int secondGroupPos, int positionInSecondGroup) {
        return checkSecondGroupValid(firstGroupPos, secondGroupPos) && positionInSecondGroup >= 0 && positionInSecondGroup < mStructures.get(firstGroupPos).getSecondGroups().get(secondGroupPos).getChildCount();
    }


    /**
     * 数据是否发生了变化
     */
    class GroupDataObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Every kind of change, full or ranged, is handled the same way: only the flag is set, and
         * the full rebuild waits for the next getItemCount.
         */
        @Override
        public void onChanged() {
            isDataChanged = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            isDataChanged = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            isDataChanged = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            isDataChanged = true;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            isDataChanged = true;
        }
    }


    public void showEmptyView(boolean show) {
        // Only a real change notifies, so repeated calls with the same value do not force a full
        // rebind.
        if (show != showEmptyView) {
            showEmptyView = show;
            notifyDataChanged();
        }
    }

    /**
     * 设置一级头部点击事件
     *
     * @param OnFirstHeaderClickListener
     */
    public void setOnFirstHeaderClickListener(OnFirstHeaderClickListener OnFirstHeaderClickListener) {
        mOnFirstHeaderClickListener = OnFirstHeaderClickListener;
    }


    /**
     * 设置二级头部点击事件
     *
     * @param OnSecondHeaderClickListener
     */
    public void setOnSecondHeaderClickListener(OnSecondHeaderClickListener OnSecondHeaderClickListener) {
        mOnSecondHeaderClickListener = OnSecondHeaderClickListener;
    }

    /**
     * 设置子项点击事件
     *
     * @param mOnChildClickListener
     */
    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {
        this.mOnChildClickListener = mOnChildClickListener;
    }

    /**
     * 设置一级头部长按事件
     *
     * @param OnFirstHeaderLongClickListener
     */
    public void setOnFirstHeaderLongClickListener(OnFirstHeaderLongClickListener OnFirstHeaderLongClickListener) {
        mOnFirstHeaderLongClickListener = OnFirstHeaderLongClickListener;
    }

    /**
     * 设置二级头部长按事件
     *
     * @param OnSecondHeaderLongClickListener
     */
    public void setOnSecondHeaderLongClickListener(OnSecondHeaderLongClickListener OnSecondHeaderLongClickListener) {
        mOnSecondHeaderLongClickListener = OnSecondHeaderLongClickListener;
    }

    /**
     * 设置子项长按事件
     *
     * @param OnChildLongClickListener
     */
    public void setOnChildLongClickListener(OnChildLongClickListener OnChildLongClickListener) {
        mOnChildLongClickListener = OnChildLongClickListener;
    }


    /**
     * Each callback receives the adapter, the clicked holder and the tree coordinates captured at
     * bind time. The long-click variants return whether the press was consumed, and that value is
     * passed straight back to the view.
     */
    public interface OnFirstHeaderClickListener {
        void onFirstHeaderClick(ThreeLevelRecyclerViewAdapter adapter, BaseViewHolder holder, int firstGroupPos);
    }

    public interface OnSecondHeaderClickListener {
        void onSecondHeaderClick(ThreeLevelRecyclerViewAdapter adapter, BaseViewHolder holder, int firstGroupPos, int secondGroupPos);
    }

    public interface OnChildClickListener {
        void onChildClick(ThreeLevelRecyclerViewAdapter adapter, BaseViewHolder holder, int firstGroupPos, int secondGroupPos, int positionInGroup);
    }

    public interface OnFirstHeaderLongClickListener {
        boolean onFirstHeaderLongClick(ThreeLevelRecyclerViewAdapter adapter, BaseViewHolder holder, int firstGroupPos);
    }

    public interface OnSecondHeaderLongClickListener {
        boolean onSecondHeaderLongClick(ThreeLevelRecyclerViewAdapter adapter, BaseViewHolder holder, int firstGroupPos, int secondGroupPos);
    }

    public interface OnChildLongClickListener {
        boolean onChildLongClick(ThreeLevelRecyclerViewAdapter adapter, BaseViewHolder holder, int firstGroupPos, int secondGroupPos, int positionInGroup);
    }


}
