/*
 * Pairs a nullable Long id with a string object key, set through a no-argument constructor, a full
 * constructor or plain getters and setters.
 */
package com.solbeto.aiyanote.bean;

public class AliOssImageModel {
    private Long id;
    private String ali_oss_object_key;

    /**
     * Takes the id first and the object key second, and stores both exactly as given.
     */
    public AliOssImageModel(Long id, String ali_oss_object_key) {
        this.id = id;
        this.ali_oss_object_key = ali_oss_object_key;
    }

    public AliOssImageModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }



    public String getAli_oss_object_key() {
        return ali_oss_object_key;
    }

    public void setAli_oss_object_key(String ali_oss_object_key) {
        this.ali_oss_object_key = ali_oss_object_key;
    }



}
