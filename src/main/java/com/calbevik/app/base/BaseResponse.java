/*
 * Shape of every server answer, filled by AjaxCallback through Gson.
 */
package com.calbevik.app.base;

/** The server's answer: a status (1 is success), a message and the payload. */
public class BaseResponse<T> {
    public int m_istatus;
    public String m_strMessage;
    public T m_object;
}
