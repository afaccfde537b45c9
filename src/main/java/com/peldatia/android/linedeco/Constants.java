package com.peldatia.android.linedeco;

/**
 * Constants
 */
public final class Constants {
}
