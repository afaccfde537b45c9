/*
 * Contract for scheme handlers: execute carries out the parsed scheme's action.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

public interface SchemeAction {
    public void execute();
}
