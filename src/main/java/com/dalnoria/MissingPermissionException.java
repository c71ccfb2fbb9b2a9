package com.dalnoria;

/**
 * Thrown when the app lacks a permission the phone engine needs; the message is the permission.
 */
public class MissingPermissionException extends Exception {
	public MissingPermissionException(String permission) {
		super(permission);
	}
}
