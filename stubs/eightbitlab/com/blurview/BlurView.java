// Replacement for BlurView (eightbitlab.com.blurview.BlurView): before drawing its children it draws
// the part of the BlurTarget behind it, scaled down, box-blurred and scaled up, under an overlay colour;
// it redraws whenever the target is about to draw.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private static final int SCALE = 6;
    private BlurTarget target;
    private Drawable frameClearDrawable;
    private float radius = 16f;
    private int overlayColor;
    private boolean rendering;
    private Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (!rendering) invalidate();
        return true;
    };

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(BlurTarget target) {
        if (this.target != null) this.target.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        this.target = target;
        target.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.radius = radius;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rendering) return;
        if (target != null && getWidth() > 0 && getHeight() > 0) {
            int w = Math.max(1, getWidth() / SCALE), h = Math.max(1, getHeight() / SCALE);
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            int[] me = new int[2], other = new int[2];
            getLocationInWindow(me);
            target.getLocationInWindow(other);
            Canvas c = new Canvas(bitmap);
            c.scale(1f / SCALE, 1f / SCALE);
            c.translate(other[0] - me[0], other[1] - me[1]);
            rendering = true;
            try {
                if (frameClearDrawable != null) {
                    frameClearDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
                    frameClearDrawable.draw(c);
                }
                target.draw(c);
            } finally {
                rendering = false;
            }
            boxBlur(bitmap, Math.max(1, Math.round(radius)));
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        canvas.drawColor(overlayColor);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!rendering) super.draw(canvas);
    }

    /** Three horizontal and vertical box-blur passes, close to a gaussian blur. */
    private static void boxBlur(Bitmap bmp, int r) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h], tmp = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blurLine(px, tmp, w, h, r, 1, w);
            blurLine(tmp, px, h, w, r, w, 1);
        }
        bmp.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** Blurs len-long lines (count of them) along step, lines lineStep apart. */
    private static void blurLine(int[] in, int[] out, int len, int count, int r, int step, int lineStep) {
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
