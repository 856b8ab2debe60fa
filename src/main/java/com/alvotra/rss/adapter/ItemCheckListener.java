package com.alvotra.rss.adapter;

/**
 * Implemented by the hosting context. position receives the row's entry[0] value.
 */
public interface ItemCheckListener {
    void onItemChecked(int position, boolean checked);
}
