// Stand-in for Amazon Insights' VariationSet: no A/B test server is reached, so every project is
// in no experiment and its variation answers each variable's default.
package com.amazon.insights;

public class VariationSet {

    public Variation getVariation(String projectName) {
        return new Variation();
    }
}
