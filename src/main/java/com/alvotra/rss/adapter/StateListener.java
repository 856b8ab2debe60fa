/*
 * Callback that takes a single boolean, the newly changed state.
 */
package com.alvotra.rss.adapter;

public interface StateListener {
    void onStateChanged(boolean newValue);
}
