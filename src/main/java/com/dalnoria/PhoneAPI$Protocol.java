package com.dalnoria;

/**
 * Ids are not contiguous, so native code needs getId, not ordinal.
 */
public enum PhoneAPI$Protocol
{
	RTMP( 1 ),
	RTMPE( 2 ),
	RTMFP( 5 );
	
	private int id;
	
	PhoneAPI$Protocol( int id )
	{
		this.id = id;
	}
	
	int getId()
	{
		return id;
	}
}
