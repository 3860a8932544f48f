/*
 * Only C2C exists, unlike the SDK's enum, which also has group and system types.
 */
package com.tencent.imsdk;

/** Stand-in (see TIMManager). */
public enum TIMConversationType {
    C2C
}
