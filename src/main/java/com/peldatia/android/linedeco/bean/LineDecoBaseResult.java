/*
 * Contract for results carrying a settable integer code and a message.
 */
package com.peldatia.android.linedeco.bean;

public interface LineDecoBaseResult {
	public int getCode();
	public void setCode(int code);
	public String getMessage();
}
