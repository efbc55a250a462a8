package com.norvazo.core.mapping.keys;

/**
 * A named key with the value it has when nothing is set.
 */
public class Key<T> {
    private final String name;
    private final T defaultValue;

    /**
     * Neither value is checked; a null name or default is kept as given.
     */
    public Key(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
