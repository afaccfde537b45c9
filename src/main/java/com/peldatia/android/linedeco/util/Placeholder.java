/*
 * Empty package-private class with no members or behavior.
 */
package com.peldatia.android.linedeco.util;

class Placeholder {

}
