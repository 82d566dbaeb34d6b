package com.eldetix.network.vo;

/**
 * Reply of the pay account query; the app reads no field of it.
 */
public class PayAccountInfo {
}
