package com.eldetix.network.vo;

/**
 * Reply of the oil list query; the app reads no field of it.
 */
public class OilListVo {
}
