package com.alvotra.callback;

/**
 * Notified with both key and value when a pair is put or removed.
 */
public interface StringPairListener {
    void onPut(String key,String value);
    void onRemove(String key, String value);
}
