/*
 * Holds one static method, showAd, whose body is empty.
 */
package com.norvino.black.jack.util;

public class ShowAdUtil {

	public static void showAd(){

	}
}
