package com.alvotra.rss.adapter;

/**
 * Implemented by the hosting context. position receives the row's position.
 */
public interface ItemCheckListener {
    void onItemChecked(int position, boolean checked);
}
