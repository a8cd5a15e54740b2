/*
 * A single no-argument hook, onFinish, passing along no result or error.
 */
package com.solbeto.aiyanote.callback;

public interface FolderOperationCallBack {
    void onFinish();
}
