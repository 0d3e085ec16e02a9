/*
 * Empty marker interface with no members or behavior.
 */
package com.galnelio.createmusic.utils.scheme;

public interface PageKey {
}
