/*
 * Search modes with no JSON annotations, so Gson would match them by constant name.
 */
package io.calranex.base.enums;

public enum SearchType {
    COUNTRY,
    NEARBY,
    HOT
}
