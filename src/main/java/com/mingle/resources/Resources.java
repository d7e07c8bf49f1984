/*
 * An empty final class that declares no members and holds no state.
 */
package com.mingle.resources;

public final class Resources {
}
