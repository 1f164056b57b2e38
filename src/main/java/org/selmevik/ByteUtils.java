/*
 * Joins byte arrays end to end in list order, sizing the result by first summing every length.
 */
package org.selmevik;

import java.util.List;

public final class ByteUtils {

	public static byte[] concat(List<byte[]> nl)
	{
		int size = nl.size();
		// An empty list gives null rather than an empty array.
		if (size == 0)
		{
			return null;
		}
		
		int allLength = 0;
		for (int i = 0; i < size; i++)
		{
			allLength = allLength + nl.get(i).length;
		}
		
		byte[] result = new byte[allLength];
		int offset = 0;
		for (int i = 0; i < size; i++)
		{
			byte[] b = nl.get(i);
			int lenByte = b.length;
			System.arraycopy(b, 0, result, offset, lenByte);
			offset += lenByte;
		}
		
		return result;
	}
}
