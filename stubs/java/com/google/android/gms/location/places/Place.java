// Stand-in for Google Places' Place, called under obfuscated names: a() the address, b() the name,
// c() the position.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    public static final int TYPE_ESTABLISHMENT = 34;

    private final CharSequence name;
    private final CharSequence address;
    private final LatLng latLng;

    public Place(CharSequence name, CharSequence address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public CharSequence a() {
        return address;
    }

    public CharSequence b() {
        return name;
    }

    public LatLng c() {
        return latLng;
    }
}
