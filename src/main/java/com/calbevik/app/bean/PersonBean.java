/*
 * Person data parsed from server JSON; Serializable so it can travel as an intent extra.
 */
package com.calbevik.app.bean;

import java.io.Serializable;

public class PersonBean implements Serializable {
    public int t_id;
    public String t_nickName;
    public String t_handImg;
    public int t_age;
    public String t_city;
    public String t_vocation;
    /**
     * Both are 1 when set; QuickVideoChatActivity shows their badges only for 1.
     */
    public int t_verify;
    public int t_vip;
}
