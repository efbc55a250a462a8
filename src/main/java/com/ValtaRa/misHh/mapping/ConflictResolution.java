/*
 * Four policies for resolving conflicts: LAST, FIRST, FAIL and LOCKED.
 */
package com.ValtaRa.misHh.mapping;

public enum ConflictResolution {
    LAST, FIRST, FAIL, LOCKED
}
