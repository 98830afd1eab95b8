/*
 * Builds the parameter map every OPAC request starts from. It holds a millisecond timestamp, a
 * check value cut from the MD5 of a fixed prefix plus that timestamp, and the selected libraries
 * when any are set. LibApi adds its request-specific fields to the returned mutable map.
 */
package com.torlevex.util.net;

import com.torlevex.util.GlobalState;
import com.torlevex.util.StringUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 为请求参数添加签名的帮助类
 * 
 */
public final class RequestSigner
{
	/**
	 * Returns the digest as 32 lowercase hex characters, two per byte.
	 */
	private static String md5Hex(String message)
	{
		MessageDigest digest = null;
		byte[] bufferMD5;
		try
		{
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(message.getBytes("UTF-8"));
		}
		catch (Exception gse)
		{

		}

		bufferMD5 = digest.digest();
		StringBuffer buf = new StringBuffer();
		for (int n = 0; n < bufferMD5.length; n++)
		{
			// Single-digit hex values are zero-padded so each byte stays two characters, e.g. byte
			// 0x0A becomes 0a.
			if (Integer.toHexString(0xFF & bufferMD5[n]).length() == 1)
				buf.append("0").append(Integer.toHexString(0xFF & bufferMD5[n]));
			else
				buf.append(Integer.toHexString(0xFF & bufferMD5[n]));
		}
		return buf.toString();
	}

	public static Map buildCommonParams()
	{
		Map result = new HashMap();
		// The same ts string goes into both the ts param and the hashed text, tying crc to the
		// sent timestamp.
		String ts = Long.toString(System.currentTimeMillis());
		result.put("ts", ts);
		String corruption = "SIGNING_SALT_PLACEHOLDER" + ts;
		// The next step keeps characters 1-5, 8-10 and 12-13 of the 32-character hex, a
		// 10-character value: hex beginning 0123456789abcd gives 1234589acd.
		String crcValue = RequestSigner.md5Hex(corruption);
		// 取MD5摘要中的若干片段作为校验值
		crcValue = crcValue.substring(1, 6) + crcValue.substring(8, 11) + crcValue.substring(12, 14);
		result.put("crc", crcValue);
		// Reads GlobalState's user settings, which are installed by TorlevexApplication.onCreate,
		// so this must run after startup.
		if (!StringUtils.isBlank(GlobalState.getUserSettings().getSelectedLibs()))
			result.put("lib", GlobalState.getUserSettings().getSelectedLibs());
		return result;
	}
}
