/*
 * Shared card template state: the pair callback that card click listeners notify, and an untyped
 * data object that each template casts to its own type.
 */
package com.alvotra.rss.cards;

public abstract class BaseTemplate implements CardTemplate {
    protected PairCallback listener;

    private Object data;

    public void setListener(PairCallback listener) {
        this.listener=listener;
    }

    public void setData(Object data) {
        this.data = data;
    }
    public Object getData() {
        return data;
    }
}
