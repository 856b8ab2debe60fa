package com.alvotra.rss.model;

/**
 * Holds a single token string, which is null until setToken is called.
 */
public class SessionToken {
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
