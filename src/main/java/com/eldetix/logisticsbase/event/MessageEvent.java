/*
 * Carries one event-bus message: an int type and a payload of any type, both set in the
 * constructor and only read afterwards.
 */
package com.eldetix.logisticsbase.event;

/**
 * EventBus消息：类型见MessageType，data随类型而定（可为null）
 */
public class MessageEvent<T> extends Event {
    private int messageType;
    private T data;

    public MessageEvent(int messageType, T data) {
        this.messageType = messageType;
        this.data = data;
    }

    public int getMessageType() {
        return messageType;
    }

    public T getData() {
        return data;
    }
}
