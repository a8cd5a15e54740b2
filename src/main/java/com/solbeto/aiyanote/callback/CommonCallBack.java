/*
 * Reports an operation's outcome: onSuccess, or onFailed carrying a message.
 */
package com.solbeto.aiyanote.callback;

public interface CommonCallBack {
    void onSuccess();
    void onFailed(String message);
}
