/*
 * Single-method callback interface that takes one int argument.
 */
package com.galnelio.createmusic.home.adapter;

public interface OnItemClickPlayListener {
    void onItemClick(int i);
}
