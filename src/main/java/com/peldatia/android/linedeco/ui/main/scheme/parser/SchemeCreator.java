/*
 * Recreates a Scheme from a Parcel by reading the Uri that Scheme.writeToParcel wrote and passing
 * it to the Scheme constructor, so every derived field is parsed again.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

final class SchemeCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readScheme(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newSchemeArray(size);
	}

	public Scheme readScheme(Parcel source) {
		Uri uri = source.readParcelable(Uri.class.getClassLoader());
		Scheme scheme = new Scheme(uri);
		return scheme;
	}

	public Scheme[] newSchemeArray(int size) {
		return new Scheme[size];
	}
}
