/*
 * Wraps a row of styled TextView labels. setLabels builds one child per data item and keeps the
 * item in labelData at the same index. onMeasure packs the children into lines to size the view,
 * and onLayout places them by the same wrap rule, so the drawn lines match the measured height.
 * Selection lives both in each child's selected state, which drives its colours, and in
 * selectedPosition, which onClick reads to unselect the previous label and report both changes to
 * the listener.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out left to right, wrapping onto new lines; a label wider than the view is cut to
 * its width. Once an OnLabelSelectChangeListener is set the labels can be tapped and one of them
 * is selected at a time.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    /**
     * Indexed like the children: the item at i belongs to getChildAt(i), which is how onClick
     * hands the listener its data; setLabels clears and refills both together to keep them in
     * step.
     */
    private final List<Object> labelData = new ArrayList<>();
    private final int wordMargin;
    private final int lineMargin;
    /**
     * Index of the selected child, or -1 for none.
     */
    private int selectedPosition = -1;
    private OnLabelSelectChangeListener onLabelSelectChangeListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordMargin = dp(4);
        lineMargin = dp(4);
    }

    /**
     * Shows one label per item; the provider gives each label's text and may style it.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Starts over on every call, dropping the old labels, their data and the selection, so a
        // null list leaves the view empty.
        removeAllViews();
        labelData.clear();
        selectedPosition = -1;
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = createLabel();
            // The provider gets the fresh label before it is added, so it may restyle it too; it
            // must be non-null whenever the list has items.
            label.setText(provider.getLabelText(label, i, data));
            labelData.add(data);
            // Labels become tappable only if a listener already exists; setting one later attaches
            // this view to the existing children instead.
            if (onLabelSelectChangeListener != null) {
                label.setOnClickListener(this);
            }
            addView(label);
        }
    }

    /**
     * Selects the labels at these positions and unselects the others.
     */
    public void setSelects(int... positions) {
        // Clears every child first, so a call with no positions unselects all. Out-of-range
        // positions are skipped, and selectedPosition keeps only the last valid one: setSelects(0,
        // 2, 7) with three labels marks 0 and 2 and leaves selectedPosition at 2. No listener is
        // told.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        selectedPosition = -1;
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                getChildAt(position).setSelected(true);
                selectedPosition = position;
            }
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.onLabelSelectChangeListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener == null ? null : this);
        }
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        // A view that is not a child gives -1 and is ignored; tapping the selected label never
        // unselects it.
        if (position < 0 || position == selectedPosition) {
            return;
        }
        int old = selectedPosition;
        // The old label is unselected and reported with false before the new one is reported with
        // true.
        if (old >= 0 && old < getChildCount()) {
            getChildAt(old).setSelected(false);
            if (onLabelSelectChangeListener != null) {
                onLabelSelectChangeListener.onLabelSelectChange((TextView) getChildAt(old), labelData.get(old), false, old);
            }
        }
        v.setSelected(true);
        selectedPosition = position;
        if (onLabelSelectChangeListener != null) {
            onLabelSelectChangeListener.onLabelSelectChange((TextView) v, labelData.get(position), true, position);
        }
    }

    private TextView createLabel() {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setPadding(dp(8), dp(3), dp(8), dp(3));
        // Single line with an end ellipsis is what cuts a label wider than the width onMeasure
        // allows it.
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        // The selected state comes first because a state list takes the first match and the empty
        // set matches every state; the background below keeps the same order.
        label.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.WHITE, Color.parseColor("#666666")}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, roundRect(Color.parseColor("#2B96FE")));
        background.addState(new int[]{}, roundRect(Color.parseColor("#F2F2F2")));
        label.setBackground(background);
        return label;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    private int dp(int value) {
        // Adds 0.5 before truncating, to round to the nearest pixel: at density 2.75, dp(3) gives
        // 8.25 + 0.5, which truncates to 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = widthMode != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // With a bounded width, each child may take at most the content width; without one,
            // children keep their natural width and all stay on one line.
            int childWidthSpec = bounded
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A line wraps only once it already holds a label. With maxWidth 100, widths 40, 40,
            // 30 and a 4 px gap: 40 fits; then 40 + 4 + 40 = 84 fits; then 84 + 4 + 30 = 118 does
            // not. So 30 starts line two, and the content is 84 wide.
            if (lineWidth > 0 && bounded && lineWidth + wordMargin + w > maxWidth) {
                contentWidth = Math.max(contentWidth, lineWidth);
                contentHeight += lineHeight + lineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last line is never closed inside the loop, so it is added here, with no trailing
        // lineMargin.
        contentWidth = Math.max(contentWidth, lineWidth);
        contentHeight += lineHeight;
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x is paddingLeft plus the widths and gaps placed so far, so x + w > maxRight is the same
        // test as onMeasure's lineWidth + wordMargin + w > maxWidth when the view gets its
        // measured width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
