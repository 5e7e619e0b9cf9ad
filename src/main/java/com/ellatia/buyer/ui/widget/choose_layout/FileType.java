/*
 * String values of an AttachFile type, which ChooseLayout compares with equals to choose between
 * an image thumbnail and a per-type icon.
 */
package com.ellatia.buyer.ui.widget.choose_layout;

/**
 * 附件类型
 */
public class FileType {
    public static final String Unknown = "Unknown";
    public static final String ZIP = "ZIP";
    public static final String DOC = "DOC";
    public static final String PDF = "PDF";
    public static final String EXCEL = "EXCEL";
    public static final String TXT = "TXT";
    public static final String VIDEO = "VIDEO";
    public static final String IMAGE = "IMAGE";
    public static final String PPT = "PPT";
}
