// A stand-in for the payment SDK that the order payment (PayContract) hands orders to. No money
// moves and nothing is sent: every order answers unpaid, except one that a test itself marked paid.
package com.ll.llgame.pay;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class PayStandIn {

    public interface Callback {
        void onPayResult(String orderId, boolean paid);
    }

    private static final Set<String> PAID_BY_TEST = Collections.synchronizedSet(new HashSet<String>());

    private PayStandIn() {
    }

    /**
     * Answers on the main thread: unpaid, unless markPaidForTest named this order.
     */
    public static void pay(final String orderId, int method, double amount, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onPayResult(orderId, PAID_BY_TEST.contains(orderId)));
    }

    /**
     * For tests only: the next payments of this order answer paid.
     */
    public static void markPaidForTest(String orderId) {
        PAID_BY_TEST.add(orderId);
    }
}
