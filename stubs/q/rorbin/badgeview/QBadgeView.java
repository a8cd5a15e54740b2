// Replacement for BadgeView (q.rorbin.badgeview.QBadgeView): draws a red badge with a number
// ("99+" above 99 unless in exact mode, a dot for negative numbers, nothing for 0) over a corner of
// the bound target view, through the target's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Implements no Badge interface. The library's QBadgeView implements Badge, and its setters return
 * Badge rather than QBadgeView.
 */
public class QBadgeView extends View {
    private View mTargetView;
    private int mBadgeNumber;
    private boolean mExact;
    private boolean mHidden = true;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;
    private float mGravityOffsetX, mGravityOffsetY;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable mDrawable = new BadgeDrawable();

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mGravityOffsetX = mGravityOffsetY = dp(1);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Draws the badge through the target's overlay and leaves the view tree as it is. The
     * library's QBadgeView instead moves the target into a new container that also holds the badge
     * view.
     */
    public QBadgeView bindTarget(View targetView) {
        if (mTargetView != null) mTargetView.getOverlay().remove(mDrawable);
        mTargetView = targetView;
        if (targetView != null) {
            targetView.getOverlay().add(mDrawable);
            targetView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> refresh());
        }
        refresh();
        return this;
    }

    public View getTargetView() {
        return mTargetView;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        mHidden = badgeNumber == 0;
        refresh();
        return this;
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    /** Exact mode shows numbers above 99 in full instead of "99+". */
    public QBadgeView setExactMode(boolean isExact) {
        mExact = isExact;
        refresh();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        refresh();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mGravityOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mGravityOffsetY = isDpValue ? dp(offsetY) : offsetY;
        refresh();
        return this;
    }

    /** Hides the badge until a non-zero number is set again. */
    public void hide(boolean animate) {
        mHidden = true;
        refresh();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        refresh();
    }

    private String badgeText() {
        if (mBadgeNumber < 0) return "";
        return !mExact && mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    private void refresh() {
        if (mTargetView == null) return;
        mDrawable.setBounds(0, 0, mTargetView.getWidth(), mTargetView.getHeight());
        mTargetView.invalidate();
    }

    private void drawBadge(Canvas canvas, int width, int height) {
        if (mHidden || getVisibility() != VISIBLE || width == 0) return;
        String text = badgeText();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float h = text.isEmpty() ? dp(8) : textHeight + dp(2);
        float w = text.isEmpty() ? h : Math.max(h, mTextPaint.measureText(text) + dp(10));
        int horizontal = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mBadgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? mGravityOffsetX
                : horizontal == Gravity.CENTER_HORIZONTAL ? (width - w) / 2 + mGravityOffsetX : width - w - mGravityOffsetX;
        float top = vertical == Gravity.BOTTOM ? height - h - mGravityOffsetY
                : vertical == Gravity.CENTER_VERTICAL ? (height - h) / 2 + mGravityOffsetY : mGravityOffsetY;
        RectF rect = new RectF(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, h / 2, h / 2, mBackgroundPaint);
        if (!text.isEmpty()) canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    private final class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds().width(), getBounds().height());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
