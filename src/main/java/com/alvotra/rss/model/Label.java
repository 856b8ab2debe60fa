package com.alvotra.rss.model;

import java.io.Serializable;

public class Label implements Serializable {

	private int number;
	private String name;
	
	public String getName() {
		return name;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		// Returns null until setName has been called.
		return name;
	}
	
}
