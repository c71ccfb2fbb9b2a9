package com.dalnoria;

/**
 * Enum to determine angle to rotate outgoing images.
 */
public enum PhoneAPI$ImageRotation {
	/**
	 * Ids 0..3 count quarter turns and are sent to native code.
	 */
	ROTATE_0(0),
	ROTATE_90_CLOCKWISE(1),
	ROTATE_180(2),
	ROTATE_90_COUNTER_CLOCKWISE(3);
	
	private int id;
	
	PhoneAPI$ImageRotation(int id) {
		this.id = id;
	}
	
	int getId() {
		return id;
	}
}
