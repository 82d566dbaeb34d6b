// Stand-in for Fast Android Networking (not served): the pluggable parser for typed responses (kept, not used for JSONObject).
package com.androidnetworking.interfaces;

public interface Parser<F, T> {
    T convert(F value) throws Exception;

    abstract class Factory {
    }
}
