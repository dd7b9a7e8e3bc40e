/*
 * Card face styles; CardView.description picks drawable name suffixes from them.
 */
package com.valrevik.enums;

 public enum CardStyle {
	 NEW4, NEW3, NEW1, NEW2;
 }
