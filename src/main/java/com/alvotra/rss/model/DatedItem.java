/*
 * Plain holder for a description, a program name and a Date, with a getter and setter for each; no
 * parsing or checks happen here.
 */
package com.alvotra.rss.model;

import java.util.Date;

public class DatedItem {

	private String description;
	private String programName;
	private Date date;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public Date getDate() {
		return date;
	}
	
}
