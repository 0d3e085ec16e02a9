/*
 * Empty interface; it declares no constants or methods.
 */
package com.galnelio.createmusic.base;

public interface WebUrlConstant {
}
