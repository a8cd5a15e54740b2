package com.solbeto.aiyanote.bean;

//网络请求失败数据表
//场景一：
//请求数据，创建\删除\更新数据时，请求失败，
public class HttpfailBean {

    //操作类型
    private String OperationType;

    //操作项协同ID
    private String OperationId;

    //失败项ID
    private String FailObject;

}
