package com.alvotra.d.model;

/**
 * A named category with its URL, a colour string and a visibility flag. The colour's format is not
 * checked.
 */
public class Category {
    private String url;
    private String name;
    private boolean visible;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
