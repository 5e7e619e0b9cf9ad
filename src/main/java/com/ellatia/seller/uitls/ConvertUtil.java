/*
 * Native bridge that loads the "compress" library once, when the class is first initialized, and
 * exposes its convertVideoFrame routine over two ByteBuffers.
 */
package com.ellatia.seller.uitls;

import java.nio.ByteBuffer;

public class ConvertUtil {

    static {
        System.loadLibrary("compress");
    }

    public native static int convertVideoFrame(ByteBuffer src, ByteBuffer dest, int destFormat,
                                               int width, int height, int padding, int swap);

}
