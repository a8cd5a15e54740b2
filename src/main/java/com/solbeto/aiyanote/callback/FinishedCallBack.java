/*
 * A single no-argument hook, onFinished, for signalling that work has ended.
 */
package com.solbeto.aiyanote.callback;

public interface FinishedCallBack {
    void onFinished();
}
