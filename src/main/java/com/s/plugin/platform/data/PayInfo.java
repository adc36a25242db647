package com.s.plugin.platform.data;

/**
 * What doPay was asked to charge, and for whom.
 */
public class PayInfo {
    /**
     * Parsed from the "amount" string, e.g. "6.99" gives 6.99.
     */
    public double amount;
    public String productId;
    public String productName;
    public String productDesc;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
}
