package com.lorvinia.apps.NetWork;

/**
 * Base URLs of the three servers the app calls. Each is read from a system property on every
 * call, so runs can point them at the stand-in server in stubs/server.
 */
public class ApiHosts {
    /** Job list server, property api.jobs.host. */
    public static String jobs() {
        return System.getProperty("api.jobs.host", "http://api.example");
    }

    /** General news server, property api.tianapi.host. */
    public static String tianApi() {
        return System.getProperty("api.tianapi.host", "http://api.tianapi.com");
    }

    /** News search server, property api.jdway.host. */
    public static String jdWay() {
        return System.getProperty("api.jdway.host", "https://way.jd.com");
    }
}
