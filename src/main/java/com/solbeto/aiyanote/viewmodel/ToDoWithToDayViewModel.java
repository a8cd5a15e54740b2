package com.solbeto.aiyanote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solbeto.aiyanote.bean.ToDoTypeBean;

public class ToDoWithToDayViewModel extends ViewModel {
    public MutableLiveData<ToDoTypeBean> todoBean;

    /**
     * Creates the LiveData lazily on first call and returns the same instance on later calls, so
     * observers share one holder.
     */
    public MutableLiveData<ToDoTypeBean> getToDo() {
        if (todoBean == null) {
            todoBean = new MutableLiveData<ToDoTypeBean>();
        }
        return todoBean;
    }

}
