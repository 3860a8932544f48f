package com.tencent.imsdk;

/** Stand-in (see TIMManager): a chat with one user. */
public class TIMConversation {
    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    /**
     * Takes no callback, so success or failure is never reported, unlike the SDK's sendMessage,
     * which takes a TIMValueCallBack.
     */
    public void sendMessage(TIMMessage msg) {
        TIMManager.getInstance().deliver(peer, msg);
    }
}
