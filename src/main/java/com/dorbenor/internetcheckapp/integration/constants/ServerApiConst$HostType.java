package com.dorbenor.internetcheckapp.integration.constants;

import android.text.TextUtils;

public enum ServerApiConst$HostType {
    REAL("real", "http://api-production.example"),
    DEV("dev", "http://203.0.113.10:8080"),
    DEV2("dev2", "http://api-staging.example:80"),
    TEST("test", "https://api-staging.example");

    String environment = "";
    String baseUrl = "";

    ServerApiConst$HostType(String environment, String baseUrl) {
        this.environment = environment;
        this.baseUrl = baseUrl;
    }

    public String getType() {
        return this.environment;
    }

    public String getUrl() {
        return this.baseUrl;
    }

    /**
     * Falls back to the default host when the environment is empty or unknown.
     */
    public static ServerApiConst$HostType getType(String environment) {
        if (!TextUtils.isEmpty(environment)) {
            for (ServerApiConst$HostType type : values()) {
                if (type.environment.equals(environment)) {
                    return type;
                }
            }
            return ServerApiConst.DEFAULT;
        }
        return ServerApiConst.DEFAULT;
    }
}
