/*
 * Groups three lists of one element type T, named for new, updated and deleted entries, so one
 * object carries all three sets of changes.
 */
package com.solbeto.aiyanote.bean;

import java.util.List;

public class BathSyncModel<T> {
    private List<T>new_date;
    private List<T>update_date;
    private List<T>delete_date;



    public List<T> getNew_date() {
        return new_date;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter. The other two setters do the same.
     */
    public void setNew_date(List<T> new_date) {
        this.new_date = new_date;
    }

    public List<T> getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(List<T> update_date) {
        this.update_date = update_date;
    }

    public List<T> getDelete_date() {
        return delete_date;
    }

    public void setDelete_date(List<T> delete_date) {
        this.delete_date = delete_date;
    }

    @Override
    public String toString() {
        return "BathSyncModel{" +
                "new_date=" + new_date +
                ", update_date=" + update_date +
                ", delete_date=" + delete_date +
                '}';
    }

}
