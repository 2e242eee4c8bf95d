package com.dorbenor.internetcheckapp.integration.constants;

import android.text.TextUtils;

public enum ServerApiConst$CMSHostType {
    REAL("real", "https://cms-production.example"),
    DEV("dev", "http://webapi-staging.example"),
    TORCH("dev", "https://torch-staging.example"),
    TORCHTEST("test", "http://10.22.21.29"),
    TORCHREAL("real", "https://torch-production.example"),
    DEV2("dev2", "http://webapi-development.example"),
    TEST("test", "https://cms-staging.example");

    String environment = "";
    String baseUrl = "";

    ServerApiConst$CMSHostType(String environment, String baseUrl) {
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
     * Falls back to the default CMS host when the environment is empty or unknown.
     */
    public static ServerApiConst$CMSHostType getType(String environment) {
        if (!TextUtils.isEmpty(environment)) {
            for (ServerApiConst$CMSHostType type : values()) {
                if (type.environment.equals(environment)) {
                    return type;
                }
            }
            return ServerApiConst.CMS_DEFAULT;
        }
        return ServerApiConst.CMS_DEFAULT;
    }
}
