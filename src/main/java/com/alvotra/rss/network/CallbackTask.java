/*
 * AsyncTask base that passes its FeedResult to a ResultListener on completion. If the task is not
 * cancelled, setCallback must be called before it finishes, or deliverResult throws
 * IllegalArgumentException. A cancelled task delivers nothing.
 */
package com.alvotra.rss.network;

import android.os.AsyncTask;

public abstract class CallbackTask extends AsyncTask {
	private ResultListener callback;

	protected void deliverResult(FeedResult result) {
		if (!isCancelled()) {

			if (callback == null) {
				throw new IllegalArgumentException("You must implement "
						+ ResultListener.class.getName()
						+ " on the target using "
						+ getClass().getName()
						+ ". And call "
						+ getClass().getName()
						+ ".setOnAsynWorkCompleted(OnAsynWorkCompleted onAsynWorkCompleted)");
			}
			callback.onWorkCompleted(isCancelled() ? null : result);
		}
	}

	public void setCallback(ResultListener callback) {
		this.callback = callback;
	}

	@Override
	protected void onPostExecute(Object result) {
		// doInBackground must return a FeedResult or null, since this cast fails for any other
		// type.
		deliverResult((FeedResult) result);
	}
}
