package com.google.android.gms.common;

import android.content.Context;

public class Ahqws {
    private static final Ahqws k71RN;
    public static final int misHh;

    static {
        misHh = R3j7i.misHh;
        k71RN = new Ahqws();
    }

    Ahqws() {
        super();
    }

    /**
     * Returns the instance created in the static initializer.
     */
    public static Ahqws misHh() {
        return Ahqws.k71RN;
    }

    public int k71RN(Context context) {
        return R3j7i.ValtaRa(context);
    }

    public int misHh(Context context, int versionToCheck) {
        versionToCheck = R3j7i.misHh(context, versionToCheck);
        // Any result that R3j7i.Jouc accepts is reported as 18 instead.
        if(R3j7i.Jouc(context, versionToCheck)) {
            versionToCheck = 18;
        }

        return versionToCheck;
    }

    /**
     * Checks against misHh, the version copied from R3j7i.
     */
    public int misHh(Context context) {
        return this.misHh(context, Ahqws.misHh);
    }
}
