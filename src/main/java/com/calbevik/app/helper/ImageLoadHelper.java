/*
 * Loads an image URL into an ImageView as a circle of the given pixel size, showing the default
 * head while loading and on failure.
 */
package com.calbevik.app.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calbevik.app.R;

public class ImageLoadHelper {
    /**
     * width and height go to override, so Glide decodes to that size before the circle crop.
     */
    public static void glideShowCircleImageWithUrl(Context context, String url, ImageView view, int width, int height) {
        // A Drawable, not its id: Glide loads ids through appcompat, which the app does not use.
        Drawable head = context.getResources().getDrawable(R.drawable.default_head_img);
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().override(width, height).placeholder(head).error(head))
                .into(view);
    }
}
