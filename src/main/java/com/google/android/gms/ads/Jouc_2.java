/*
 * Declares an empty package-private final class with no members or behavior.
 */
package com.google.android.gms.ads;

final class Jouc_2 {
}
