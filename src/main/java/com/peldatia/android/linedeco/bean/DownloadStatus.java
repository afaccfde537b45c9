/*
 * Holds the mutable state of one download: its progress phase, an error code, a progress value and
 * two control flags. A new instance starts as RUNNING with NO_ERROR, 0.0 progress, abort off and
 * continue on. The two nested enums map integer codes to constants through SparseArrays filled at
 * class load, so their get() returns null for any code not listed.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

public class DownloadStatus {
	private ProgressStatus progressStatus = ProgressStatus.RUNNING;
	private ErrorStatus errorStatus = ErrorStatus.NO_ERROR;
	/**
	 * The setter stores this value as given, with no clamping or validation.
	 */
	private double progressPer = 0.0;

	/**
	 * The abort and continue flags are independent fields; setting one does not change the other.
	 */
	private boolean abortDownload = false;
	private boolean continueDownload = true;

	public ProgressStatus getProgressStatus() {
		return progressStatus;
	}

	public void setProgressStatus(ProgressStatus progressStatus) {
		this.progressStatus = progressStatus;
	}

	public ErrorStatus getErrorStatus() {
		return errorStatus;
	}

	public void setErrorStatus(ErrorStatus errorStatus) {
		this.errorStatus = errorStatus;
	}

	public double getProgressPer() {
		return progressPer;
	}

	public void setProgressPer(double progressPer) {
		this.progressPer = progressPer;
	}

	public boolean isAbortDownload() {
		return abortDownload;
	}

	public void setAbortDownload(boolean abortDownload) {
		this.abortDownload = abortDownload;
	}

	public boolean isContinueDownload() {
		return continueDownload;
	}

	public void setContinueDownload(boolean continueDownload) {
		this.continueDownload = continueDownload;
	}

	public enum ProgressStatus {
		SUCCESSFUL(0),
		RUNNING(1),
		PENDING(2),
		PAUSED(3),
		FAILED(4),
		CANCEL(5);

		private final int typeNo;

		private static final SparseArray<ProgressStatus> sMap = new SparseArray<ProgressStatus>();
		static {
			ProgressStatus[] types = ProgressStatus.values();
			for (ProgressStatus type : types) {
				sMap.put(type.getTypeNo(), type);
			}
		}

		private ProgressStatus(int no) {
			typeNo = no;
		}

		public int getTypeNo() {
            return typeNo;
        }

		/**
		 * Takes a boxed Integer, so a null argument throws when it is unboxed for the SparseArray
		 * lookup.
		 */
		public static ProgressStatus get(Integer typeNo) {
			 return sMap.get(typeNo);
		}
	}

	/**
	 * Codes are not contiguous: only 0, 1000, 1001 and 1006 through 1009 exist, so get(1002)
	 * through get(1005) return null.
	 */
	public enum ErrorStatus {
		NO_ERROR(0),
		ERROR_UNKNOWN(1000),
		FILE_ERROR(1001),
		INSUFFICIENT_SPACE(1006),
		FILE_ALREADY_EXISTS(1009),
		CANNOT_RESUME(1008),
		DEVICE_NOT_FOUND(1007);

		private final int typeNo;

		private static final SparseArray<ErrorStatus> sMap = new SparseArray<ErrorStatus>();

		static {
			ErrorStatus[] types = ErrorStatus.values();
			for (ErrorStatus type : types) {
				sMap.put(type.getTypeNo(), type);
			}
		}

		private ErrorStatus(int no) {
			typeNo = no;
		}

		public int getTypeNo() {
            return typeNo;
        }

		public static ErrorStatus get(Integer typeNo) {
			 return sMap.get(typeNo);
		}
	}

}
