package com.galnelio.createmusic.weight.sharedelement;

import android.os.Parcel;
import android.os.Parcelable;

public class EasyTransitionOptions {

    /**
     * ViewAttrs封装
     */

    public static class ViewAttrs implements Parcelable {
        public int id;
        public float startX;
        public float startY;
        public float width;
        public float height;

        /**
         * Rebuilds instances from a Parcel through the Parcel constructor, which reads the fields in
         * the same order writeToParcel writes them.
         */
        public static final Parcelable.Creator<ViewAttrs> CREATOR = new Parcelable.Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel source) {
                return new ViewAttrs(source);
            }


            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };


        /**
         * Reads id, startX, startY, width, height in exactly the writeToParcel order; reordering
         * either side corrupts every field after the change.
         */
        public ViewAttrs(Parcel source) {
            id = source.readInt();
            startX = source.readFloat();
            startY = source.readFloat();
            width = source.readFloat();
            height = source.readFloat();
        }


        @Override
        public int describeContents() {
            // No file descriptors are held, so no special content flags are reported.
            return 0;
        }


        /**
         * Write order must stay id, startX, startY, width, height to match the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeFloat(startX);
            dest.writeFloat(startY);
            dest.writeFloat(width);
            dest.writeFloat(height);
        }
    }
}
