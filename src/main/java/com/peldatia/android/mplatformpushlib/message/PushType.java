/*
 * Push transport kinds; GCM is the only one, with string value "GCM".
 */
package com.peldatia.android.mplatformpushlib.message;

/**
 * Set of Push type
 *
 */

public enum PushType {
	
	GCM("GCM");
	
	private String value;

	PushType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
