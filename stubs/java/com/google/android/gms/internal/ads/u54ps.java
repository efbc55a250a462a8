// Stand-in for the ad SDK's marker annotation (outside code, not rebuilt): marks a class, nothing more.
package com.google.android.gms.internal.ads;

public @interface u54ps {
}
