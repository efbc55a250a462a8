/*
 * Single-method callback receiving a frame's timestamps, type, flags, padding and size.
 */
package com.Jalvozo.misHh.timing;

public interface FrameListener {
  public void onFrame(long pts,int frameType,int flags,long padding,long dtsUs,int size);
}
