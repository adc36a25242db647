/* Stand-in for the platform SDK (a sign-in and billing service that no registry serves): called members only. */
package com.ld.sdk;

public class LdInfo {
    public String gameId;
    public String channel;
    public String sunChannel;
    public String appSecret;
}
