package com.eldetix.network.vo;

/**
 * One point of a stored track; the app reads no field of it.
 */
public class LocationVo {
}
