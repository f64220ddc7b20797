// Stand-in for cn.lightsky.infiniteindicator.loader.ImageLoader (InfiniteIndicator library, not
// served by any registry): the caller's way of putting a page's image into its view.
package cn.lightsky.infiniteindicator.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void initLoader(Context context);

    void load(Context context, ImageView targetView, Object res);
}
