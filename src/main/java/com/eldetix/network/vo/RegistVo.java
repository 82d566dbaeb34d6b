/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.eldetix.network.vo;

public class RegistVo {
}
