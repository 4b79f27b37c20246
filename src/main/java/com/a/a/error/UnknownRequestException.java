/*
 * Checked exception with no message; NetworkTask maps it to ErrorInfo code 4.
 */
package com.a.a.error;

/**
 * 未知请求类型异常
 */
public class UnknownRequestException extends Exception {
    public UnknownRequestException() {
        super();
    }
}
