/*
 * Writes ints into byte arrays big-endian, most significant byte first at off; the two-byte form
 * keeps only the low 16 bits.
 */
package com.zalrerex.livestreaming.tools;

public class ByteArrayTools {
	
	/**
	 * int类型转成byte[]
	 */
	public static void intToByteArrayFull(byte[] b, int off, int value) {
		b[off]		= (byte) (value >>>	24);
		b[off+1]	= (byte) (value >>	16);
		b[off+2]	= (byte) (value >> 	8);
		b[off+3]	= (byte) (value	  );
	}
	
	/**
	 * int类型转成byte[]（两字节）
	 */
	public static void intToByteArrayTwoByte(byte[] b, int off, int value) {
		b[off]		= (byte) (value >>  8);
		b[off+1]	= (byte) (value >>	0);
	}
}
