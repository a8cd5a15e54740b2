/*
 * Keeps one LiveData of RemindTypeBean inside a ViewModel, so it outlives configuration changes;
 * getRemind creates it on the first call and returns that same instance afterwards.
 */
package com.solbeto.aiyanote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solbeto.aiyanote.bean.RemindTypeBean;

/**
 * 用户的数据，保存数据在内存中，即使屏幕发生翻转也能保持数据
 */

public class RemindViewModel extends ViewModel {
    public MutableLiveData<RemindTypeBean> bean;

    public MutableLiveData<RemindTypeBean> getRemind() {
        if (bean == null) {
            bean = new MutableLiveData<RemindTypeBean>();
        }
        return bean;
    }

}
