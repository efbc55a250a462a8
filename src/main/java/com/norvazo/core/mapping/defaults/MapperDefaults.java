/*
 * Empty interface whose single shared anonymous instance, DEFAULT, serves callers that need a
 * default.
 */
package com.norvazo.core.mapping.defaults;

public interface MapperDefaults {
    MapperDefaults DEFAULT = new MapperDefaults() {};
}
