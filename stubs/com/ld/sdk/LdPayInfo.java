/* Stand-in for the platform SDK (a sign-in and billing service that no registry serves): called members only. */
package com.ld.sdk;

public class LdPayInfo {
    public String orderId;
    public String amount;
    public String productId;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
}
