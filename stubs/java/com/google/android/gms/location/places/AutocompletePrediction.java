// Stand-in for Google Places' AutocompletePrediction: a place id and its description, with the
// part that matched the query. The stand-in gives no place types.
package com.google.android.gms.location.places;

import java.util.Collections;
import java.util.List;

public class AutocompletePrediction {

    public static class Substring {
        private final int offset;
        private final int length;

        public Substring(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        public int getOffset() {
            return offset;
        }

        public int getLength() {
            return length;
        }
    }

    private final String placeId;
    private final String description;
    private final List<Substring> matchedSubstrings;

    public AutocompletePrediction(String placeId, String description, List<Substring> matchedSubstrings) {
        this.placeId = placeId;
        this.description = description;
        this.matchedSubstrings = matchedSubstrings;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getDescription() {
        return description;
    }

    public List<Integer> getPlaceTypes() {
        // Always an empty list that cannot be changed, whereas the Places service gives the types
        // it knows for the place.
        return Collections.emptyList();
    }

    public List<? extends Substring> getMatchedSubstrings() {
        return matchedSubstrings;
    }
}
