// Stand-in for Google Places' PlaceBuffer: the places found, b(index) being one (null past the
// end).
package com.google.android.gms.location.places;

import java.util.List;

public class PlaceBuffer {

    private final List<Place> places;

    public PlaceBuffer(List<Place> places) {
        this.places = places;
    }

    public Place b(int index) {
        return index >= 0 && index < places.size() ? places.get(index) : null;
    }

    /**
     * The stand-in holds plain objects, so there is nothing to free.
     */
    public void release() {
    }
}
