/*
 * Holds an attribute array for LoadingView and the indexes of its two entries, 0 and 1, within
 * that array.
 */
package com.mingle.resources;

public final class StyleableRes {
    public static final int[] LoadingView =new int[] {
            2130772130, 2130772131};
    public static final int LoadingView_loadingText = 0;
    public static final int LoadingView_loadingTextAppearance = 1;
}
