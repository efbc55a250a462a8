// Stand-in for the ad SDK's remote response listener (outside code, not rebuilt): gives its result.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface aqm {
    int getResult() throws RemoteException;
}
