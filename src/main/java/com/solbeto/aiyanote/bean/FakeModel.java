/*
 * Holds a width, a height and a resource ID, which are all set by the constructor and can be
 * changed later through setters, with a toString that prints them.
 */
package com.solbeto.aiyanote.bean;

public class FakeModel {
    private int width;
    private int height;
    private String resourceId;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * The only constructor takes all three values, so there is no no-argument constructor. Nothing
     * checks for negative sizes or a null ID.
     */
    public FakeModel(int width, int height, String resourceId) {
        this.width = width;
        this.height = height;
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        // Prints resourceId without quotes, unlike the export records, for example
        // FakeModel{width=10, height=20, resourceId=r1}.
        return "FakeModel{" +
                "width=" + width +
                ", height=" + height +
                ", resourceId=" + resourceId +
                '}';
    }
}
