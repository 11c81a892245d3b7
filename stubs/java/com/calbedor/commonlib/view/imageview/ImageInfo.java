// Stand-in for the host app's decoded image info, given to LoadCallback.onSuccess.
package com.calbedor.commonlib.view.imageview;

public class ImageInfo {
    public final int width;
    public final int height;

    public ImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
