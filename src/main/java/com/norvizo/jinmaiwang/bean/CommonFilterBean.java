package com.norvizo.jinmaiwang.bean;

/**
 * One entry of a filter popup, built by the app (not parsed from JSON).
 */
public class CommonFilterBean {

    private String name;
    private int id;
    private boolean selected;

    /**
     * There are no setters, so selection is fixed here; a changed choice needs a new instance.
     */
    public CommonFilterBean(String name, int id, boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }
}
