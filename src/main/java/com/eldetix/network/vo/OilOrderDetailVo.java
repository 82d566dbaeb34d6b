package com.eldetix.network.vo;

/**
 * Reply of the oil order detail query; the app reads no field of it.
 */
public class OilOrderDetailVo {
}
