/*
 * Carries the values used to order entries: a chunk_id, an int sort key, a top flag with its boxed
 * time, and a primitive local_at. Each value is a plain field with a getter and a setter.
 */
package com.solbeto.aiyanote.bean;

/**
 * 碎片流
 */
public class StandyBySortBean {
    //唯一id
    private String chunk_id;
    //碎片流排序
    private int sort;
    //置顶动态状态
    private String top;
    //置顶时间
    private Long top_at;
    //本地时间
    private long local_at;

    public String getChunk_id() {
        return chunk_id;
    }

    public void setChunk_id(String chunk_id) {
        this.chunk_id = chunk_id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    /**
     * top_at is boxed, so an unset value becomes 0 here instead of failing on unboxing; toString
     * still prints it as null.
     */
    public long getTop_at() {
        if (top_at == null) return 0;
        return top_at;
    }

    public void setTop_at(long top_at) {
        this.top_at = top_at;
    }

    public long getLocal_at() {
        return local_at;
    }

    public void setLocal_at(long local_at) {
        this.local_at = local_at;
    }

    @Override
    public String toString() {
        return "StandyBySortBean{" +
                "chunk_id='" + chunk_id + '\'' +
                ", sort=" + sort +
                ", top='" + top + '\'' +
                ", top_at=" + top_at +
                ", local_at=" + local_at +
                '}';
    }
}
