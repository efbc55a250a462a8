package com.norvazo.core.options;

/**
 * Holds only the Provider marker interface and declares no members.
 */
public class Options {
    /**
     * Implemented by the classes that contribute option keys.
     */
    public interface Provider {
    }
}
