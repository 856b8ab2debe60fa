/*
 * Callback that receives a template's data and one chosen article.
 */
package com.alvotra.rss.cards;

public interface PairCallback {
    void accept(Object data, Object article);
}
