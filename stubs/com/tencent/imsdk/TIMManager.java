package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Tencent's IM SDK (it needs a native library and Tencent's servers). It carries
 * messages between the users of this JVM: a listener gets, on the main thread, the messages sent to
 * the user who was logged in when it was added.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<TIMMessageListener, String> listeners = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * userSig is ignored and nothing is verified, unlike the SDK, whose login takes a callback and
     * signs in with the signature.
     */
    public void login(String identifier, String userSig) {
        loginUser = identifier;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.put(listener, loginUser);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(peer);
    }

    void deliver(String peer, TIMMessage msg) {
        main.post(() -> {
            for (Map.Entry<TIMMessageListener, String> entry : listeners.entrySet()) {
                if (entry.getValue().equals(peer)) entry.getKey().onNewMessages(Collections.singletonList(msg));
            }
        });
    }
}
