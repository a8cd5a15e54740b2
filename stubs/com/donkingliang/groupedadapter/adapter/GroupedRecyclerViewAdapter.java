// Replacement for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter.adapter): a RecyclerView
// adapter over groups, each shown as an optional header, its children and an optional footer, plus
// an optional empty view; subclasses give counts, layouts and binding per kind of row.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 0x7f0a1001;
    public static final int TYPE_FOOTER = 0x7f0a1002;
    public static final int TYPE_CHILD = 0x7f0a1003;
    public static final int TYPE_EMPTY = 0x7f0a1004;

    protected Context mContext;
    private final boolean mUseBinding;
    /** Per group: has header, children count, has footer (rebuilt after a data change). */
    private final List<int[]> mStructures = new ArrayList<>();
    private boolean isDataChanged = true;
    private int mTempPosition;
    private boolean showEmptyView;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnFooterClickListener mOnFooterClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        this(context, false);
    }

    public GroupedRecyclerViewAdapter(Context context, boolean useBinding) {
        mContext = context;
        mUseBinding = useBinding;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        structureChanged();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        int position = holder.getLayoutPosition();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isEmptyPosition(position) || judgeType(position) != TYPE_CHILD)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) return new BaseViewHolder(getEmptyView(parent));
        int layoutId = getLayoutId(mTempPosition, viewType);
        if (mUseBinding) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, parent, false);
            return new BaseViewHolder(binding.getRoot());
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        if (isEmptyPosition(position)) return;
        int type = judgeType(position);
        final int groupPosition = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            if (mOnHeaderClickListener != null) holder.itemView.setOnClickListener(v -> mOnHeaderClickListener.onHeaderClick(
                    this, holder, getGroupPositionForPosition(holder.getLayoutPosition())));
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (type == TYPE_FOOTER) {
            if (mOnFooterClickListener != null) holder.itemView.setOnClickListener(v -> mOnFooterClickListener.onFooterClick(
                    this, holder, getGroupPositionForPosition(holder.getLayoutPosition())));
            onBindFooterViewHolder(holder, groupPosition);
        } else if (type == TYPE_CHILD) {
            final int childPosition = getChildPositionForPosition(groupPosition, position);
            if (mOnChildClickListener != null) holder.itemView.setOnClickListener(v -> {
                int p = holder.getLayoutPosition();
                int g = getGroupPositionForPosition(p);
                mOnChildClickListener.onChildClick(this, holder, g, getChildPositionForPosition(g, p));
            });
            onBindChildViewHolder(holder, groupPosition, childPosition);
        }
    }

    @Override
    public int getItemCount() {
        if (isDataChanged) structureChanged();
        int count = count();
        return count > 0 ? count : showEmptyView ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        mTempPosition = position;
        if (isEmptyPosition(position)) return TYPE_EMPTY;
        int type = judgeType(position);
        int groupPosition = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) return getHeaderViewType(groupPosition);
        if (type == TYPE_FOOTER) return getFooterViewType(groupPosition);
        if (type == TYPE_CHILD) return getChildViewType(groupPosition, getChildPositionForPosition(groupPosition, position));
        return super.getItemViewType(position);
    }

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    private int getLayoutId(int position, int viewType) {
        int type = judgeType(position);
        if (type == TYPE_HEADER) return getHeaderLayout(viewType);
        if (type == TYPE_FOOTER) return getFooterLayout(viewType);
        return getChildLayout(viewType);
    }

    /** Whether position is the empty view (shown when there are no rows and showEmptyView is on). */
    public boolean isEmptyPosition(int position) {
        return position == 0 && showEmptyView && count() == 0;
    }

    public void showEmptyView(boolean show) {
        if (show != showEmptyView) {
            showEmptyView = show;
            notifyDataChanged();
        }
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    /** The view shown when there is no data; subclasses usually give their own. */
    public View getEmptyView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private void structureChanged() {
        mStructures.clear();
        int groups = getGroupCount();
        for (int i = 0; i < groups; i++) {
            mStructures.add(new int[]{hasHeader(i) ? 1 : 0, getChildrenCount(i), hasFooter(i) ? 1 : 0});
        }
        isDataChanged = false;
    }

    private int count() {
        int count = 0;
        for (int[] s : mStructures) count += s[0] + s[1] + s[2];
        return count;
    }

    /** Rows of a group (header + children + footer). */
    public int countGroupItem(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mStructures.size()) return 0;
        int[] s = mStructures.get(groupPosition);
        return s[0] + s[1] + s[2];
    }

    /** TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD for a row; TYPE_EMPTY outside the groups. */
    public int judgeType(int position) {
        int start = 0;
        for (int[] s : mStructures) {
            int size = s[0] + s[1] + s[2];
            if (position < start + size) {
                if (s[0] == 1 && position == start) return TYPE_HEADER;
                if (s[2] == 1 && position == start + size - 1) return TYPE_FOOTER;
                return TYPE_CHILD;
            }
            start += size;
        }
        return TYPE_EMPTY;
    }

    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < mStructures.size(); i++) {
            start += countGroupItem(i);
            if (position < start) return i;
        }
        return -1;
    }

    public int getChildPositionForPosition(int groupPosition, int position) {
        if (groupPosition < 0 || groupPosition >= mStructures.size()) return -1;
        int child = position - countItemsBefore(groupPosition) - mStructures.get(groupPosition)[0];
        return child >= 0 && child < mStructures.get(groupPosition)[1] ? child : -1;
    }

    private int countItemsBefore(int groupPosition) {
        int count = 0;
        for (int i = 0; i < groupPosition; i++) count += countGroupItem(i);
        return count;
    }

    public int getPositionForGroupHeader(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mStructures.size() || mStructures.get(groupPosition)[0] == 0) return -1;
        return countItemsBefore(groupPosition);
    }

    public int getPositionForGroupFooter(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mStructures.size() || mStructures.get(groupPosition)[2] == 0) return -1;
        return countItemsBefore(groupPosition) + countGroupItem(groupPosition) - 1;
    }

    public int getPositionForChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= mStructures.size()) return -1;
        int[] s = mStructures.get(groupPosition);
        if (childPosition < 0 || childPosition >= s[1]) return -1;
        return countItemsBefore(groupPosition) + s[0] + childPosition;
    }

    /** Rebuilds the group structure from the data and refreshes the list. */
    public void notifyDataChanged() {
        isDataChanged = true;
        notifyDataSetChanged();
    }

    /**
     * This and notifyDataChanged are the only refresh calls in this stub; the library also has
     * group, header, footer and child-range calls for changes, inserts and removals.
     */
    public void notifyChildChanged(int groupPosition, int childPosition) {
        int position = getPositionForChild(groupPosition, childPosition);
        if (position >= 0) notifyItemChanged(position);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        mOnFooterClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnFooterClickListener {
        void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
