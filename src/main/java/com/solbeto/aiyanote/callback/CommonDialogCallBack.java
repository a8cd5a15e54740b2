/*
 * Two no-argument hooks, onConfirm and onCancel, for a confirm-or-cancel choice.
 */
package com.solbeto.aiyanote.callback;

public interface CommonDialogCallBack {
    void  onConfirm();
    void  onCancel();
}
