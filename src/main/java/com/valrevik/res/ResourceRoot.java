/*
 * Final class with no declared members.
 */
package com.valrevik.res;

public final class ResourceRoot {
}
