/*
 * Empty annotation kept only in source; the compiler discards it and it declares no members.
 */
package com.galnelio.createmusic.record.viewmodel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EditLyricStatus {
}
