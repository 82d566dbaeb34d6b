package com.eldetix.logisticsbase.event;

/**
 * 事件类型
 */
public abstract class Event {
}
