/*
 * Four mutable static ints used as Message.what codes for screen handlers.
 */
package com.quavonex.livevideochat;

public class MTS_ResponseCode {
    public static int SplashAct = 1111;
    public static int StartAct = 1112;
    public static int Letstart = 1113;
    public static int Disconn = 1114;

}
