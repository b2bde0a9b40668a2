/*
 * Mutable envelope posted on the EventBus: an int type that receivers compare against EventType
 * constants, and an optional untyped payload that receivers cast according to that type.
 */
package com.alvania.book.event;

public class EventBusCarrier {
    public int type;
    public Object data;

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public EventBusCarrier(int type) {
        this.type = type;
    }

    public EventBusCarrier(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
