/* Stand-in for the platform SDK (a sign-in and billing service that no registry serves): called members only. */
package com.ld.sdk;

public class LdGameInfo {
    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleType;
    public String level;
    public String money;
    public String partyName;
}
