package com.peldatia.android.linedeco.api;

/**
 * Each checkVersionCode run that reads a version calls exactly one of these two methods.
 */
public interface VersionCallback {

	/**
	 * 업그레이드 버전임이 확인된 경우
	 * 
	 * @param oldVersionCode
	 *            이전 버전 코드
	 * @param newVersionCode
	 *            신규 버전 코드
	 */
	public void onVersionUpgraded(int oldVersionCode, int newVersionCode);

	/**
	 * 버전 체크 완료된 경우
	 * 
	 * @param currentVersionCode
	 *            체크 완료된 버전 코드
	 */
	public void onVersionChecked(int currentVersionCode);

}
