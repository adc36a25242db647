package com.s.plugin.platform.data;

/**
 * The order a payment is charged under.
 */
public class PayOrder {
    /**
     * Copied from doPay's "orderId" entry; null if that key is absent.
     */
    public String orderId;
}
