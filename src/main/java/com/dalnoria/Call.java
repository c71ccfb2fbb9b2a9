package com.dalnoria;

/**
 * A call known to the phone engine, registered in PhoneAPI under its id.
 */
public class Call {
	private final String id;
	private final String name;
	private final boolean incoming;

	protected Call(String id, String name, boolean incoming) {
		this.id = id;
		this.name = name;
		this.incoming = incoming;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isIncoming() {
		return incoming;
	}
}
