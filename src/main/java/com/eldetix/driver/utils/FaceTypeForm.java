/*
 * String keys for five form types; UPDATE_PHONE's value "phone" differs from its name.
 */
package com.eldetix.driver.utils;

public class FaceTypeForm {

    public static final String HOME = "home";
    public static final String LOGIN = "login";
    public static final String ME = "me";
    public static final String DRIVER_AUTH = "driver_auth";
    public static final String UPDATE_PHONE = "phone";

}
