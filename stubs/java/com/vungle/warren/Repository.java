// Stand-in for the ad SDK's store (outside code, not rebuilt): keeps the SDK's records in memory.
package com.vungle.warren;

import java.util.ArrayList;
import java.util.List;

public class Repository {

    private final List<Object> items = new ArrayList<>();

    /** Puts a record in, where the SDK side stores its reports. */
    public synchronized void save(Object item) {
        items.add(item);
    }

    public synchronized <T> List<T> loadAll(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object item : items)
            if (type.isInstance(item))
                result.add(type.cast(item));
        return result;
    }

    public synchronized void delete(Object item) {
        items.remove(item);
    }
}
