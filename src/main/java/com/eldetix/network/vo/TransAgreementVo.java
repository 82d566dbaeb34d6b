package com.eldetix.network.vo;

/**
 * Reply of the transport agreement request; the app reads no field of it.
 */
public class TransAgreementVo {
}
