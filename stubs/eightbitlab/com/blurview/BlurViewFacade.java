// Replacement for BlurView (eightbitlab.com.blurview.BlurViewFacade): settings of a set-up BlurView.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/**
 * Declares only three setters. The library's facade also has setBlurEnabled and setBlurAutoUpdate.
 */
public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setOverlayColor(int overlayColor);
}
