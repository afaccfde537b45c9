// Stand-in for Google Places' AutocompleteFilter. The stand-in does not sort places into types, so
// the filter narrows nothing.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AutocompleteFilter {

    private final List<Integer> placeTypes;

    private AutocompleteFilter(Collection<Integer> placeTypes) {
        this.placeTypes = new ArrayList<Integer>(placeTypes);
    }

    public static AutocompleteFilter create(Collection<Integer> placeTypes) {
        return new AutocompleteFilter(placeTypes);
    }

    @Override
    public String toString() {
        return "AutocompleteFilter" + placeTypes;
    }
}
