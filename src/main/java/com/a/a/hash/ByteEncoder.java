/*
 * Turns a byte array into lower-case hex text, two characters per byte, high half first.
 */
package com.a.a.hash;

public class ByteEncoder {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * Returns the bytes as lower-case hex text, two digits a byte.
	 */
	public static String encode(byte[] bytes) {
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The mask drops the sign bits that shifting a negative byte brings in: byte 0xAB
			// (-85) shifts to -6, and -6 & 0x0f is 10, giving 'a'.
			builder.append(HEX[(b >> 4) & 0x0f]);
			builder.append(HEX[b & 0x0f]);
		}
		return builder.toString();
	}
}
