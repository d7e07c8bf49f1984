/*
 * Holds integer view identifiers as constants, one per named view, for lookup by field name.
 */
package com.mingle.resources;

public final class IdRes {
    public static final int loadView = 2131492952;
    public static final int indication = 2131492954;
    public static final int promptTV = 2131492955;
    public static final int shapeLoadingView = 2131492956;
}
