package com.peldatia.android.linedeco.bean;

/**
 * Chooses between loading data all at once or in pages.
 */
public enum PagingType {

	NONPAGING, 			// 페이징 처리없이 데이터를 로딩한다.
	PAGING				// 페이징 데이터로딩
}
