package com.lorvinia.apps.NetWork.request;

/**
 * Message posted on EventBus by the home tiles; msg is the sport filter index "0" to "5".
 */
public class EventMessage {
    private String msg;

    public EventMessage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
