package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.model.PrefixedBytes;

import java.util.function.Function;

/*
 A function that reads the age field of a PrefixedBytes
 */

public final class FieldExtractor implements Function
{

	/**
	 * The value must be a PrefixedBytes; any other type throws ClassCastException.
	 */
	@Override
	public final Object apply (Object value)
	{
		PrefixedBytes pb = (PrefixedBytes) value;
		return pb.bytes;
	}
}
