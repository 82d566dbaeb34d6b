package com.eldetix.network.vo;

/**
 * Reply of the bill query; the app reads no field of it.
 */
public class BillVo {
}
