/*
 * Background task that downloads one page as UTF-8 text and runs it through its rules in the order
 * they were added. Each rule receives the text returned by the previous rule plus one shared items
 * list it may append to, and that list becomes the result.
 */
package com.alvotra.feed;

import com.alvotra.rss.network.CallbackTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.util.WebUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Task for executing rules
 */
public class FeedTask extends CallbackTask {

	private List rules;
	private String url;

	/**
	 * Starts with no rules; addRule must be called before execution, and clearRules lets the same
	 * task be reconfigured.
	 */
	public FeedTask(String url) {
		this.rules = new LinkedList();
		this.url = url;
	}

	protected FeedResult fetch(Void... params) {
		FeedResult result = new FeedResult();
		result.setStatus(FeedStatus.Disconnected);

		try {
			byte[] bytes = WebUtils.downloadBytes(this.url);
			String content = new String(bytes, "utf-8");

			List items = new LinkedList();

			for (Iterator iter = this.rules.iterator(); iter.hasNext(); ) {
				FeedRule rule = (FeedRule)iter.next();
				content = rule.apply(content, items);
			}

			result.setItems(items);
			result.setStatus(FeedStatus.Success);
		}
		catch (Exception e) {
			result.setStatus(FeedStatus.Disconnected);
			e.printStackTrace();
		}

		return result;
	}

	public void clearRules() {
		this.rules.clear();
	}

	public void addRule(FeedRule rule) {
		this.rules.add(rule);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetch();
	}

}
