/*
 * Lists the two location providers, GOOGLE and TENCENT.
 */
package com.peldatia.towel.location.model;

public enum LocationProviderType {
    GOOGLE, TENCENT
}
