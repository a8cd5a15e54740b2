/*
 * Unchecked error MultiImageView throws when it lays out images without a loader; the constructor
 * logs the message.
 */
package com.solbeto.aiyanote.multiimageview;

import android.util.Log;

public class NotSetImageLoaderException extends RuntimeException {
    public static final String TAG=NotSetImageLoaderException.class.getSimpleName();
    public NotSetImageLoaderException(String message) {
        super(message);
        Log.w(TAG,getMessage());
    }
}
