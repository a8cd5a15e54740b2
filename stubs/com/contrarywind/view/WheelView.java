// Replacement for the Android-PickerView wheel (com.contrarywind.view.WheelView): a vertical wheel
// that draws the adapter's items around a centre band, scrolls and flings by touch and settles on
// the item in the centre (optionally cyclic, with a label after the items or only in the centre).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private WheelAdapter adapter;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int gravity = Gravity.CENTER;
    private int dividerColor = 0xFFD5D5D5;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /** Scroll position in pixels; item i is centred at offset i * itemHeight. */
    private float offset;
    private int selectedIndex;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize(18);
        paintDivider.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                offset = clampOffset(offset + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int index) {
        scroller.forceFinished(true);
        selectedIndex = Math.max(0, Math.min(index, count() - 1));
        offset = selectedIndex * itemHeight();
        invalidate();
    }

    public final int getCurrentItem() {
        return selectedIndex;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true: the label is drawn once beside the centre item; false: after every item. */
    public void isCenterLabel(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Values below 1 are raised to 1; the library also caps the multiplier at 4, but this stub
        // sets no upper limit.
        this.lineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
        offset = selectedIndex * itemHeight();
        requestLayout();
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        offset = selectedIndex * itemHeight();
        requestLayout();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private float maxOffset() {
        return Math.max(0, (count() - 1) * itemHeight());
    }

    private float clampOffset(float value) {
        return cyclic ? value : Math.max(0, Math.min(value, maxOffset()));
    }

    private int normalize(int index) {
        int n = count();
        return n == 0 ? 0 : ((index % n) + n) % n;
    }

    /** Text shown for an item, with the label appended unless it is drawn in the centre only. */
    protected String getContentText(Object item) {
        // Items are shown with plain toString, so the integer 5 appears as "5". The library pads
        // integers below 10 to two digits, as in "05", and asks IPickerViewData items for their
        // picker text.
        String text = item == null ? "" : item.toString();
        if (!centerLabel && label != null) text += label;
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleCount);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) return;
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        paintCenter.setColor(textColorCenter);
        paintOuter.setColor(textColorOut);
        paintDivider.setColor(dividerColor);
        canvas.drawLine(0, centerY - ih / 2, getWidth(), centerY - ih / 2, paintDivider);
        canvas.drawLine(0, centerY + ih / 2, getWidth(), centerY + ih / 2, paintDivider);
        int first = (int) Math.floor(offset / ih) - visibleCount / 2 - 1;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        Rect bounds = new Rect();
        for (int i = first; i <= first + visibleCount + 2; i++) {
            if (!cyclic && (i < 0 || i >= n)) continue;
            float y = centerY + i * ih - offset;
            boolean center = Math.abs(y - centerY) < ih / 2;
            Paint p = center ? paintCenter : paintOuter;
            String text = getContentText(adapter.getItem(normalize(i)));
            p.getTextBounds(text, 0, text.length(), bounds);
            float x;
            int h = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (h == Gravity.LEFT || h == Gravity.START) x = getPaddingLeft();
            else if (h == Gravity.RIGHT || h == Gravity.END) x = getWidth() - getPaddingRight() - bounds.width();
            else x = (getWidth() - bounds.width()) / 2f;
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, p);
            if (center && centerLabel && label != null && !label.isEmpty()) {
                canvas.drawText(label, x + bounds.width() + p.getTextSize() / 4, y - (fm.ascent + fm.descent) / 2, paintCenter);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clampOffset(scroller.getCurrY());
            if (scroller.isFinished()) settle();
            else postInvalidateOnAnimation();
            invalidate();
        }
    }

    /** Snaps to the nearest item and reports it when it changed. */
    private void settle() {
        float ih = itemHeight();
        int raw = Math.round(offset / ih);
        float target = raw * ih;
        if (Math.abs(target - offset) > 0.5f) {
            scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 200);
            postInvalidateOnAnimation();
            return;
        }
        offset = target;
        int index = normalize(raw);
        if (cyclic) offset = index * ih;
        if (index != selectedIndex) {
            selectedIndex = index;
            // The listener is called at once inside settle. The library instead posts the callback
            // to run a short time later.
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(index);
        }
        invalidate();
    }
}
