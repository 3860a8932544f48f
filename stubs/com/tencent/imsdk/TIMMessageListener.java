package com.tencent.imsdk;

import java.util.List;

/** Stand-in (see TIMManager). */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
