/*
 * An empty class whose constructor discards the Context it is given; it holds no state.
 */
package com.alvotra.rss.component;

import android.content.Context;

/**
 * The object an article page's script reaches as "JavaScriptInterface". Nothing in the app calls
 * it, and the pages' scripts are not part of the app, so it offers no methods yet.
 */
public class JsInterface {
	public JsInterface(Context context) {
	}
}
