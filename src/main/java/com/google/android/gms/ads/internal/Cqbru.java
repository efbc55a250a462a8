package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.aqm;
import com.google.android.gms.internal.ads.fr;

final class Cqbru implements Runnable {
    private final zzq k71RN;
    private final aqm misHh;

    Cqbru(zzq adRequest, aqm responseListener) {
        super();
        this.k71RN = adRequest;
        this.misHh = responseListener;
    }

    @Override
    public final void run() {
        try {
            zzq adRequest = this.k71RN;
            // When eyNtV is null, both calls are skipped and nothing is forwarded.
            if(adRequest.MUu.eyNtV != null) {
                adRequest.MUu.eyNtV.misHh(this.misHh);
                // Yz1SL is read only after eyNtV has accepted the listener.
                this.k71RN.misHh(this.misHh.Yz1SL());
            }
        }
        catch(RemoteException e) {
            // The failure is logged and swallowed, so run() never rethrows.
            fr.ValtaRa("#007 Could not call remote method.", e);
            return;
        }
    }
}
