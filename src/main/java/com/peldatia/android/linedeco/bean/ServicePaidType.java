package com.peldatia.android.linedeco.bean;

/**
 * Paid service kind, identified by its numeric servicePaidNo.
 */
public enum ServicePaidType {

	FREE(0), EDIT(1), PERSONAL(2);

	private int servicePaidNo; // 서비스 타입 별 번호(0=무료, 1=유료-편집, 2=유료-개인)

	ServicePaidType(int servicePaidNo) {
		this.servicePaidNo = servicePaidNo;
	}

	public int getServicePaidNo() {
		return this.servicePaidNo;
	}

}
