package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.aqm;
import com.google.android.gms.internal.ads.fr;

/**
 * Hands the listener to the state's receiver, then stores the listener's result on the request.
 */
final class ResponseListenerForwarder implements Runnable {
    private final zzq adRequest;
    private final aqm responseListener;

    ResponseListenerForwarder(zzq adRequest, aqm responseListener) {
        super();
        this.adRequest = adRequest;
        this.responseListener = responseListener;
    }

    @Override
    public final void run() {
        try {
            // When there is no receiver, both calls are skipped and nothing is forwarded.
            if(this.adRequest.state.receiver != null) {
                this.adRequest.state.receiver.receive(this.responseListener);
                // The result is read only after the receiver has accepted the listener.
                this.adRequest.setResult(this.responseListener.getResult());
            }
        }
        catch(RemoteException e) {
            // The failure is logged and swallowed, so run() never rethrows.
            fr.error("#007 Could not call remote method.", e);
            return;
        }
    }
}
