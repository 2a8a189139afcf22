/*
 * Public static host names that are not final, in two sets of four (primary and secondary), plus a
 * useBackupHosts flag that starts false. Any code can reassign these fields at runtime, and every
 * reader then sees the new value.
 */
package com.norvaza.security;

/**
 * Server host names.
 */
public class HostConfig {

    // main hosts
    public static String primaryHost1 = "server1.primary.example";
    public static String primaryHost2 = "server2.primary.example";
    public static String primaryHost3 = "server3.primary.example";
    public static String primaryHost4 = "server4.primary.example";

    // backup hosts
    public static String backupHost1 = "server1.secondary.example";
    public static String backupHost2 = "server2.secondary.example";
    public static String backupHost3 = "server3.secondary.example";
    public static String backupHost4 = "server4.secondary.example";

    // use backup hosts
    public static boolean useBackupHosts = false;

}
