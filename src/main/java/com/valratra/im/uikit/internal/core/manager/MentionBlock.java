/*
 * Plain mutable holder with public fields; nothing here checks that start comes before end or that
 * the fields are set.
 */
package com.valratra.im.uikit.internal.core.manager;

/**
 * One @ mention in the input text: who it names and where it stands.
 */
public class MentionBlock {
    public String userId;
    public String name;
    /** Whether later edits before it move it. */
    public boolean offset;
    public int start;
    public int end;
}
