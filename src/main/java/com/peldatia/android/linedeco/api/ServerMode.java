/*
 * Fixed set of five server environments with a process-wide current mode that starts as DEV.
 * Instances compare by identity in equals, while isReal, isLocal and isStage compare numeric
 * codes. fromLabel maps a label back to its instance and falls back to REAL for any unknown or
 * null label.
 */
package com.peldatia.android.linedeco.api;

public class ServerMode {
	public static final ServerMode LOCAL = new ServerMode(1, "LOCAL");
	public static final ServerMode DEV = new ServerMode(2, "DEV");
	public static final ServerMode QA = new ServerMode(3, "QA");
	public static final ServerMode STAGE = new ServerMode(4, "STAGE");
	public static final ServerMode REAL = new ServerMode(5, "REAL");

	/**
	 * Static; setCurrent changes which host every URL built afterwards in ServiceUrls uses.
	 */
	private static ServerMode current = DEV;

	int code;
	String label;

	ServerMode(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getLabel(){
		return this.label;
	}

	/**
	 * Identity only, which stays consistent with the inherited hashCode, so maps keyed by mode
	 * match only the same instance.
	 */
	@Override
	public boolean equals(Object o) {
		return this == o;
	}

	public boolean hasSameCode(ServerMode mode) {
		return code == mode.code;
	}

	public static ServerMode getCurrent() {
		return current;
	}

	public static void setCurrent(ServerMode current) {
		ServerMode.current = current;
	}

	/**
	 * Case-sensitive, so 'dev' falls back to REAL.
	 */
	public static ServerMode fromLabel(String label){
		if(REAL.label.equals(label)){
			return  REAL;
		}else if(DEV.label.equals(label)){
			return  DEV;
		}else if(QA.label.equals(label)){
			return  QA;
		}else if(STAGE.label.equals(label)){
			return  STAGE;
		}else if(LOCAL.label.equals(label)){
			return  LOCAL;
		}else{
			return REAL;
		}
	}

	/*
	* server mode가 real이면 true를 리턴합니다.
	* */
	public static boolean isReal() {
		// Compares codes, so any ServerMode with code 5 counts as real, not only the REAL
		// constant.
		return REAL.hasSameCode(current);
	}

	public static boolean isLocal() {
		return LOCAL.hasSameCode(current);
	}

	public static boolean isStage() {
		return STAGE.hasSameCode(current);
	}

	@Override
	public String toString() {
		return label;
	}
}
