// A stand-in for the payment SDK that the order payment (PayContract) hands orders to. No money
// moves and nothing is sent: every order answers unpaid.
package com.ll.llgame.pay;

import android.os.Handler;
import android.os.Looper;

public final class PayStandIn {

    public interface Callback {
        void onPayResult(String orderId, boolean paid);
    }

    private PayStandIn() {
    }

    /**
     * Answers unpaid, on the main thread.
     */
    public static void pay(final String orderId, int method, double amount, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onPayResult(orderId, false));
    }
}
