/*
 * Declares a public final class with no fields or methods.
 */
package com.wellevio.app001common_bear;

public final class UnusedResourceIds {
}
