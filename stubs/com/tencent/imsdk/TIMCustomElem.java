/*
 * Carries only the data bytes, whereas the SDK's element also has a description and an extension.
 */
package com.tencent.imsdk;

/** Stand-in (see TIMManager): an element of the app's own data. */
public class TIMCustomElem {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
