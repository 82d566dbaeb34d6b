package com.eldetix.network.vo;

/**
 * 描述:待调度数量
 */

public class WaitDispatchAmountVo {
}
