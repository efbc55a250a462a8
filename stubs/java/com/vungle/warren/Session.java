// Stand-in for the ad SDK's session (outside code, not rebuilt): only the callback type that the jobs hand on.
package com.vungle.warren;

public class Session {

    public interface SessionCallback {
    }
}
