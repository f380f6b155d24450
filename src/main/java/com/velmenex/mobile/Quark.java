package com.velmenex.mobile;

import java.util.HashMap;
import java.util.Map;

/**
 * Small numbers for strings: the same string always gets the same number, a new string the next
 * one. Good for request codes.
 */
public class Quark {
	private static final Map<String, Integer> mQuarks = new HashMap<String, Integer>();

	public static synchronized int from(String name) {
		Integer quark = mQuarks.get(name);
		if (quark == null) {
			quark = mQuarks.size() + 1;
			mQuarks.put(name, quark);
		}
		return quark;
	}
}
