/*
 * Declares the public class AliPayHelper, which has no members.
 */
package com.galnelio.createmusic.pay;

public class AliPayHelper {
}
