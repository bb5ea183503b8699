package com.zenlara;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Common {

	/**
	 * Description: the current date and time in the given SimpleDateFormat pattern.
	 */
	public static String getDateTime(String pattern){
		// Each call builds a new formatter. An invalid pattern throws IllegalArgumentException,
		// and the default time zone and locale apply.
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
