/*
 * Key, value and label strings with a selected flag, for one choice in a list.
 */
package com.alvotra.d.model;

public class Option {
    private String key;
    private String value;
    private String label;
    /**
     * Defaults to false until setSelected is called.
     */
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
