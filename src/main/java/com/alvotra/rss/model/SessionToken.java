package com.alvotra.rss.model;

/**
 * Holds a single ads clip id, which is null until setAdsClipId is called.
 */
public class SessionToken {
	private String adsClipId;

	public String getAdsClipId() {
		return adsClipId;
	}

	public void setAdsClipId(String adsClipId) {
		this.adsClipId = adsClipId;
	}
}
