// Stand-in for PictureSelector's (io.github.lucksiege:pictureselector) ImageEngine: loads the pictures a picker screen shows.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
