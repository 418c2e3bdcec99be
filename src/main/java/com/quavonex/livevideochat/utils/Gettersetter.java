/*
 * Keeps one shared object holding a room id and an android id, each starting as an empty string;
 * callers reach it through getInstance and read or replace either value.
 */
package com.quavonex.livevideochat.utils;

public class Gettersetter {

    public static Gettersetter instance;
    public String Roomid="";
    private String androidid="";

    public static Gettersetter getInstance() {
        // The object is created on the first call only, and later calls return that same object.
        if (instance == null) {
            instance = new Gettersetter();
        }
        return instance;
    }

    public String getRoomid() {
        return Roomid;
    }

    public void setRoomid(String roomid) {
        Roomid = roomid;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }
}
