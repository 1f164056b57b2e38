/*
 * Converts boxed primitives, Strings and Booleans to a long or a String, swallowing conversion
 * errors and falling back to a default.
 */
package org.selmevik;

public final class Values {

	/**
	 * Null or an unlisted type gives 0.
	 */
	public static long toLong(Object o) {
		long v = 0;
		if (o == null) {
			return v;
		}
		try {
			// Byte, Short, Character and Integer widen through int; a Character gives its code,
			// e.g. 'A' gives 65.
			int ob;
			if (o instanceof Byte) {
				ob = ((Byte) o).byteValue();
				v = ob;
			} else if (o instanceof Short) {
				ob = ((Short) o).shortValue();
				v = ob;
			} else if (o instanceof Character) {
				ob = ((Character) o).charValue();
				v = ob;
			} else if (o instanceof Integer) {
				ob = (Integer) o;
				v = ob;
			} else if (o instanceof Long) {
				v = (Long) o;
			} else if (o instanceof Float) {
				// Casting truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
				v = (long) (((Float) o).floatValue());
			} else if (o instanceof Double) {
				v = (long) (((Double) o).doubleValue());
			} else if (o instanceof String) {
				String s = (String) o;
				// Long.valueOf accepts only whole decimal numbers; "3.5" or "12a" throws, and the
				// catch leaves 0.
				v = Long.valueOf(s);
			} else if (o instanceof Boolean) {
				boolean b = (Boolean) o;
				if (b) {
					v = 1;
				}
			}
		} catch (Exception e) {
		}
		return v;
	}

	/**
	 * Null or an unlisted type gives null.
	 */
	public static String toText(Object o) {
		String v = null;
		if (o == null) {
			return v;
		}
		try {
			if (o instanceof Byte) {
				Byte i = (Byte) o;
				v = String.valueOf(i.byteValue());
			} else if (o instanceof Short) {
				Short i = (Short) o;
				v = String.valueOf(i.shortValue());
			} else if (o instanceof Character) {
				Character i = (Character) o;
				v = String.valueOf(i.charValue());
			} else if (o instanceof Integer) {
				Integer i = (Integer) o;
				v = String.valueOf(i.intValue());
			} else if (o instanceof Long) {
				Long i = (Long) o;
				v = String.valueOf(i.longValue());
			} else if (o instanceof Float) {
				Float i = (Float) o;
				v = String.valueOf(i.floatValue());
			} else if (o instanceof Double) {
				Double i = (Double) o;
				v = String.valueOf(i.doubleValue());
			} else if (o instanceof String) {
				v = (String) o;
			} else if (o instanceof Boolean) {
				// False leaves v null, so only true yields text.
				boolean b = (Boolean) o;
				if (b) {
					v = "true";
				}
			}
		} catch (Exception e) {
		}
		return v;
	}
}
