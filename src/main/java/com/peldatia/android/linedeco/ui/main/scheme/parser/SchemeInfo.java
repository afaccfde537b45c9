/*
 * The common view of every scheme enum: lookup path, target tab and end page, each of which may be
 * null.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.EndPageType;

import java.io.Serializable;

public interface SchemeInfo extends Serializable {

	String getPath();

	DecoType getDecoType();

	EndPageType getEndPageType();

}
