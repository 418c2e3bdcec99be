/*
 * Holds server endpoint URLs as static strings under one host and path prefix, so callers read
 * each address by field name.
 */
package com.quavonex.livevideochat.utils;

public class UrlCollection {
    /**
     * These fields are not final, so any code can replace an address at run time.
     */
    public static String Admobkey="https://server.example/app/Admobserverkeysapi";
    public static String Callconnect="https://server.example/app/Callconnect";
    public static String BlockUser="https://server.example/app/BlockUserApi";
    public static String ReportUser="https://server.example/app/ReportUserApi";
    public static String SocialLogin="https://server.example/app/SocialLogin";
    public static String RoomIdGet="https://server.example/app/UpdateRoomDataToDb";
    public static String CancelUser="https://server.example/app/UpdateCancelledRoomData";
}
