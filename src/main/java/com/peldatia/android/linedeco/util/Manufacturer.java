package com.peldatia.android.linedeco.util;

/**
 * 주요 단말제조사 Enum
 *<pre>
 * `MANUFACTURER` 정보는 {@link android.os.Build#MANUFACTURER} 의 값에 일치되도록 작성한다.
 *
 * 추가 제조사는 Enum 목록에 넣음으로써 추가가능하다.<br/>
 * </pre>
 *
 */
public enum Manufacturer {
	/**
	 * The resolver checks these in declaration order, matching each name as a case-insensitive
	 * prefix of MANUFACTURER.
	 */
	SAMSUNG(new String[]{"SAMSUNG"}),
	LG(new String[]{"LG", "lge"}),
	PANTECH(new String[]{"PANTECH"}),
	SONY(new String[]{"SONY"}),
	SHARP(new String[]{"SHARP"}),
    FUJITSU(new String[]{"FUJITSU"}),
    KYOCERA(new String[]{"KYOCERA"}),
	/**
	 * Null names make the resolver skip UNKNOWN.
	 */
	UNKNOWN(null);

	public final String[] manufacturerNames;

	Manufacturer(String[] manufacturers) {
		manufacturerNames = manufacturers;
	}
}
