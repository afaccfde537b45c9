/*
 * Mutable paging record for one list: cell indexes, an active flag, and the last page and row,
 * which start at -1.
 */
package com.peldatia.android.linedeco.api;

import android.util.SparseIntArray;

public class CellPagingState {
	public SparseIntArray cellIndexes = new SparseIntArray();
	public boolean active = true;
	public int lastPage = -1;
	public int lastRow = -1;
	boolean loaded = false;
}
