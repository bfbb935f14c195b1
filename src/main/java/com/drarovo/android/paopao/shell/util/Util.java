package com.drarovo.android.paopao.shell.util;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class Util {

    /**
     * Clips the image to its bounds with corners of the given radius in px, using the view's size
     * each time the outline is computed.
     */
    public static void setImageRound(ImageView img, float radius) {
        img.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        img.setClipToOutline(true);
    }

    /**
     * Returns the id of the picture resource (a mipmap) with this name, or 0 when there is none.
     */
    public static int getResource(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
