/*
 * Hashes a string with MD5 and passes the digest bytes to ByteEncoder.encode to get the returned
 * text.
 */
package com.a.a.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
	public String md5(String str){
		// If MD5 is unavailable, the input string itself is returned.
		String result = str;
		try {
			MessageDigest digest = MessageDigest.getInstance("md5");
			digest.update(str.getBytes());
			result = ByteEncoder.encode(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}
}
