package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (see TIMManager): a message of custom elements. */
public class TIMMessage {
    private final List<TIMCustomElem> elements = new ArrayList<>();

    public int addElement(TIMCustomElem elem) {
        elements.add(elem);
        return 0;
    }

    /**
     * Typed as TIMCustomElem, where the SDK's getElement returns the TIMElem base type.
     */
    public TIMCustomElem getElement(int i) {
        return elements.get(i);
    }
}
