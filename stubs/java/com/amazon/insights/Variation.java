// Stand-in for Amazon Insights' Variation: the stand-in assigns no variables, so each answers the
// default the caller gives.
package com.amazon.insights;

public class Variation {

    public boolean getVariableAsBoolean(String name, boolean defaultValue) {
        return defaultValue;
    }

    public int getVariableAsInt(String name, int defaultValue) {
        return defaultValue;
    }
}
