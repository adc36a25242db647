/* Stand-in for the platform SDK (a sign-in and billing service that no registry serves): called members only. */
package com.ld.sdk.account.api;

public interface PayCallback {
    void callback(int status, String uid, String orderNo, String timestamp, String msg);
}
