/*
 * Empty package-private class with no members or behaviour.
 */
package com.peldatia.android.linedeco.ui.share.line;

class ShareSwitchMap {
}
