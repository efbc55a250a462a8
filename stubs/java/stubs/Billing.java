// Stand-in for the billing service that tells whether a donation order is paid (an outside
// service, not rebuilt): every order is unpaid unless a test marks it paid.
package stubs;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Billing {
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    private Billing() {
    }

    public static boolean isPaid(String orderId) {
        return PAID.contains(orderId);
    }

    /** For tests only: nothing in the app calls it. */
    public static void markPaid(String orderId) {
        PAID.add(orderId);
    }
}
