/*
 * Gson target for Baidu message JSON; absent keys leave fields null.
 */
package com.dorbenor.internetcheckapp.integration.push.baidu;

public class BaiduPushMessage {


    public String title;
    public String description;
    public String id;
    public String url;

}
