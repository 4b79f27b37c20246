/*
 * Checked exception for a user-facing message; printStackTrace writes that message, with a fixed
 * prefix, to standard output before the normal trace.
 */
package com.a.a.error;

/**
 * 自定义错误提示异常
 */
public class TipException extends Exception {
    private String message;

    public TipException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public void printStackTrace() {
        System.out.println("错误提示：" + message);
        super.printStackTrace();
    }
}
