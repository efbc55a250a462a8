/*
 * Turns a string plus a token into a digest signature. sign appends the token, digests the bytes,
 * then maps each digest byte through a sixteen-entry table, two entries per byte.
 */
package com.fentadex.sdk.util;

import java.security.MessageDigest;

/**
 * Digest signature helper used by the request poster.
 */
public final class HashUtils {
	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "", "", "", "",
			"" };

	private static String byteToArrayString(byte bByte) {
		// Bytes are signed, so negative values are shifted into 0..255. For example, -1 becomes
		// 255, which gives table indices 15 and 15.
		int iRet = bByte;
		if (iRet < 0) {
			iRet += 256;
		}
		int iD1 = iRet / 16;
		int iD2 = iRet % 16;
		return hexDigits[iD1] + hexDigits[iD2];
	}

	/**
	 * Generate the signature of the source string followed by the token.
	 */
	public static String sign(String sourecStr, String token) {
		// A null token is appended as the text "null".
		sourecStr += token;

		String resultString = null;
		try {
			resultString = new String(sourecStr);
			MessageDigest md = MessageDigest.getInstance("");
			resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
			return resultString;
		} catch (Exception ex) {
			return resultString;
		}
	}

	private static String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToArrayString(b[i]));
		}
		return resultSb.toString();
	}
}
