/*
 * Holds the web addresses that MineFragment passes to WebViewActivity for the service terms,
 * privacy and feedback pages.
 */
package com.drarovo.android.paopao.shell.constant;

public class Constant {

    public static String serviceUrl = "http://www.example/2048paopaoqiu/service.html";

    public static String privacyUrl = "http://www.example/2048paopaoqiu/privacy.html";

    public static String feedbackUrl = "http://feedback.example/msg/index";
}
