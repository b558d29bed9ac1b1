/*
 * Exposes two public compile-time int constants named firstId and secondId.
 */
package com.wellevio.app001common_bear;

public final class ResourceIdHolderB {
    public static final int firstId = 2131361794;
    public static final int secondId = 2131361796;
}
