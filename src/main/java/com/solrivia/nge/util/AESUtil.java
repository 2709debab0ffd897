package com.solrivia.nge.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil 
{
	// AES-128/ECB/PKCS5Padding with the 16-character key's bytes; the cipher text as one line of
	// Base64, or null on any failure.
	public static String encrypt(String content, String key)
	{
		try 
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}
}
