/*
 * Holds integer identifiers for six drawable resources as compile-time constants that other code
 * refers to by field name.
 */
package com.mingle.resources;

public final class DrawableRes {
    public static final int circle = 2131427346;
    public static final int dialog_bg = 2131427350;
    public static final int shadow = 2131427388;
    public static final int rect = 2131427381;
    public static final int triangle = 2131427393;
    public static final int view_bg = 2131427394;
}
