/*
 * Callback that draws one data item into a given ImageView.
 */
package com.solbeto.aiyanote.multiimageview;

import android.content.Context;
import android.widget.ImageView;

public interface IMultiImageLoader {
   void load(Context context, Object url, ImageView imageView);
}
