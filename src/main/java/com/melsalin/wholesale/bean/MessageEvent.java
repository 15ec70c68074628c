package com.melsalin.wholesale.bean;

/**
 * EventBus payload: code is one of EventCode's values, message a short text, data an optional object.
 */
public class MessageEvent {

    private final int code;
    private final String message;
    private final Object data;

    public MessageEvent(int code, String message) {
        this(code, message, null);
    }

    public MessageEvent(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
