/*
 * Keeps request-detail records in one shared, lazily created CopyOnWriteArrayList; AddString
 * timestamps each record before appending it, and removeAllData empties the list.
 */
package com.solbeto.aiyanote.untils;

import com.solbeto.aiyanote.bean.HttpDetailBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 接口请求详情
 */
public class HttpDetailUtil {

    private static CopyOnWriteArrayList<HttpDetailBean> list;

    public static List<HttpDetailBean> getInstance() {
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
        }
        return list;
    }

    public static void removeKey(String noteId){
        List<HttpDetailBean> instance = getInstance();
        instance.remove(noteId);
    }



    public static void removeAllData(){
        List<HttpDetailBean> instance = getInstance();
        instance.clear();
    }

    public static void AddString(HttpDetailBean httpDetailBean){
        if(httpDetailBean==null){
            return;
        }
        // Each record is stamped when it is added, which overwrites any time set on it earlier.
        httpDetailBean.setTimes(System.currentTimeMillis());
        List<HttpDetailBean> list=getInstance();
        list.add(httpDetailBean);
    }

}
