/*
 * Turns Serializable objects into strings for preference storage and back: Java serialization
 * produces bytes, which are written as two letters per byte.
 */
package com.brirelor.android.legacy.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {

	/**
	 * Преобразует объект в строку.
	 * 
	 * @param object Объект.
	 * @return Строка.
	 */
	public static String serialize(Serializable object) {
		String result;

		// Null becomes the empty string, which deserialize maps back to null, so null round-trips.
		if (object == null) {
			result = "";
		} else {
			try {
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
				objectOutputStream.writeObject(object);
				// Closing flushes the object stream's buffer before the bytes are taken.
				objectOutputStream.close();
				result = encodeBytes(byteArrayOutputStream.toByteArray());
			} catch (Exception e) {
				throw new RuntimeException("Serialization error: " + e.getMessage(), e);
			}
		}
		
		return result;
	}

	/**
	 * Восстанавливает объект из строки.
	 * 
	 * @param string Строка.
	 * @return Объект.
	 */
	public static Object deserialize(String string) {
		Object result;

		if (string == null || string.length() == 0) {
			result = null;
		} else {
			try {
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeBytes(string));
				ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
				result = objectInputStream.readObject();
			} catch (Exception e) {
				// Any failure, such as a malformed string or a missing class, surfaces as an
				// unchecked RuntimeException that keeps the cause.
				throw new RuntimeException("Deserialization error: " + e.getMessage(), e);
			}
		}
		
		return result;
	}

	public static String encodeBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
		    // Each nibble is offset from 'a', giving letters 'a' to 'p'; e.g. 0x3C gives "dm" and
		    // -1 (0xFF) gives "pp", because the mask drops the sign bits.
		    sb.append((char)((b >> 4 & 0x0F) + 'a'));
		    sb.append((char)((b >> 0 & 0x0F) + 'a'));
		}
		return sb.toString();
	}

	public static byte[] decodeBytes(String string) {
		byte[] bytes = new byte[string.length() / 2];
		for (int i = 0; i < string.length(); i += 2) {
		    // Input must have even length; for "pp", 240 cast to byte is -16, and adding 15
		    // restores -1.
		    bytes[i / 2] =  (byte) ((string.charAt(i) - 'a') << 4);
		    bytes[i / 2] += (byte) ((string.charAt(i + 1) - 'a') << 0);
		}
		return bytes;
	}

}
