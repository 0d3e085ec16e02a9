/*
 * Empty interface that declares no constants or methods in its body.
 */
package com.galnelio.createmusic.share;

public interface ShareConstance {
}
