// Stand-in for the banner library's (com.youth.banner 1.4, not served) image loader: the app
// subclasses it to put each banner entry into the banner's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
