// Stand-in for the state an ad SDK manager keeps (outside code, not rebuilt): its context and the
// receiver of response listeners.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.aqm;

public class AdState {
    public Context zzrt;
    public Receiver receiver;

    public interface Receiver {
        void receive(aqm listener) throws RemoteException;
    }
}
