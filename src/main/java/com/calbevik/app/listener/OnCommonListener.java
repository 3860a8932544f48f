/*
 * Single-method callback that hands one result, such as a status code or a picked price, back to
 * the caller.
 */
package com.calbevik.app.listener;

public interface OnCommonListener<T> {
    void execute(T t);
}
