package com.eldetix.network.vo;

/**
 * Reply of the bank card detail query; the app reads no field of it.
 */
public class BankCardVo {
}
