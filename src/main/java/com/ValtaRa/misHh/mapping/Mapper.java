/*
 * Generic function that turns an R input into a T result.
 */
package com.ValtaRa.misHh.mapping;

public interface Mapper<T, R> {
    T apply(R value);
}
