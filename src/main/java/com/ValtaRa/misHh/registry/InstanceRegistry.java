/*
 * Interface fields are implicitly public static final, so every implementer shares this one set
 * and this one list.
 */
package com.ValtaRa.misHh.registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public interface InstanceRegistry {
    Set<InstanceRegistry> instances = new HashSet<>();
    Iterable<InstanceRegistry> observers = new ArrayList<>();
}
