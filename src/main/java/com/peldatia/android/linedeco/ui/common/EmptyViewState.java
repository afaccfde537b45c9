/*
 * States that EmptyViewController switches on; NONE is its starting value and has no display
 * branch.
 */
package com.peldatia.android.linedeco.ui.common;

public enum EmptyViewState
{
    NONE, EMPTY, LOADING, ERROR, CONTENT;

    private EmptyViewState()
    {
    }
}
