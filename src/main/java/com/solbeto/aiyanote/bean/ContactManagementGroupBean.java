/*
 * Attaches a name to a list of ContactManagementBean entries. The setter keeps the caller's list
 * reference, and toString prints the name followed by each bean's own toString.
 */
package com.solbeto.aiyanote.bean;

import java.util.List;

public class ContactManagementGroupBean {
    private String name;
    private List<ContactManagementBean> beans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ContactManagementBean> getBeans() {
        return beans;
    }

    public void setBeans(List<ContactManagementBean> beans) {
        this.beans = beans;
    }

    @Override
    public String toString() {
        return "ContactManagementGroupBean{" +
                "name='" + name + '\'' +
                ", beans=" + beans +
                '}';
    }
}
