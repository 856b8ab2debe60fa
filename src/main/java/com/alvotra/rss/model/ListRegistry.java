/*
 * Three shared static lists, created empty when the class loads and open to any class.
 */
package com.alvotra.rss.model;

import java.util.LinkedList;
import java.util.List;

public class ListRegistry {

	public static List entries = new LinkedList();	
	public static List backlog = new LinkedList();
	public static List archive = new LinkedList();
	
}
