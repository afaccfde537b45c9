package com.peldatia.android.linedeco.weather.controller;

/**
 * GPS 리퀘스트 시 발생하는 에러 이벤트
 */
public class LocationErrorEvent {

	/**
	 * Holds the error code and message from a failed location request.
	 */
	public LocationErrorEvent(int errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
	}

	private int errorCode = 0;
	private String message= null;
}
