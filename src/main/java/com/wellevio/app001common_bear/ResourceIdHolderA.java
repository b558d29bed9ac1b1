/*
 * Exposes one public compile-time int constant, id, to the package.
 */
package com.wellevio.app001common_bear;

public final class ResourceIdHolderA {
    public static final int id = 2131099648;
}
