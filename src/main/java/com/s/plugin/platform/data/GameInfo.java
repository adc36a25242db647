package com.s.plugin.platform.data;

/**
 * The role last given to setRoleInfo.
 */
public class GameInfo {
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    /**
     * Parsed from the role map's strings; a missing value throws.
     */
    public int level;
    public long money;
    public String partyName;
}
