/*
 * Thin facade whose init delegates all network setup to OkHttpNetwork.
 */
package com.eldetix.network.network;

public class Network {

    public static void init() {
        OkHttpNetwork.init();
    }

    public static void post(String url) {

    }

}
