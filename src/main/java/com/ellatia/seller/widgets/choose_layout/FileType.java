/*
 * String tags for attachment kinds, compared with the type of each attachment to choose its
 * thumbnail or file icon in ChooseLayout's adapter.
 */
package com.ellatia.seller.widgets.choose_layout;

public class FileType {
    public static final String IMAGE = "IMAGE";// 图片

    public static final String VIDEO = "VIDEO";// 视频

    public static final String AUDIO = "AUDIO";// 音频

    public static final String ZIP = "ZIP";// 压缩包

    public static final String PDF = "PDF";

    public static final String TXT = "TXT";

    public static final String DOC = "DOC";

    public static final String PPT = "PPT";

    public static final String EXCEL = "EXCEL";

    public static final String Unknown = "Unknown";

}
