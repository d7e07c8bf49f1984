/*
 * Holds the integer identifiers of two layout resources as constants.
 */
package com.mingle.resources;

public final class LayoutRes {
    public static final int layout_dialog = 2130968606;
    public static final int load_view = 2130968607;
}
