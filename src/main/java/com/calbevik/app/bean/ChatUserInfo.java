/*
 * Signed-in user, which AppManager parses from the saved JSON.
 */
package com.calbevik.app.bean;

/** The signed-in user. t_role 1 is an anchor. */
public class ChatUserInfo extends PersonBean {
    public int t_role;
    public String headUrl;
}
