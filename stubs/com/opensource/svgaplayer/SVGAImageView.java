package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the SVGA animation player (a renderer, not served): a plain ImageView. */
public class SVGAImageView extends ImageView {
    /**
     * Only the inflation constructor exists and nothing animates, unlike the library's view, which
     * plays SVGA animations.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
