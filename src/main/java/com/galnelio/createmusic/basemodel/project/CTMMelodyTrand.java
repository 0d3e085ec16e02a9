/*
 * Classifies the move from one note to the next against a chord, storing a movement type and a
 * direction. The tests run in a fixed priority: landing on a chord note is RETURN whatever the
 * distance, then a repeated pitch is EQUAL, then small intervals are STEP and everything else is
 * JUMP.
 */
package com.galnelio.createmusic.basemodel.project;

import com.galnelio.createmusic.basemodel.music.CTMChord;
import com.galnelio.createmusic.basemodel.music.CTMDegree;
import com.galnelio.createmusic.basemodel.music.CTMNote;

import java.io.Serializable;

public class CTMMelodyTrand implements Serializable {
   public static final int STEP = 0;//顺级
   public static final int JUMP = 1;//跳级
   public static final int EQUAL = 2;//同音
   public static final int RETURN = 3;//回归
   public static final int FORWARD_UP = 4;//趋势向上
   public static final int FORWARD_DOWN = 5;//趋势向下
   public static final int FORWARD_EQUAL = 6;//趋势持平

   private int type;
   private int forward;


   public CTMMelodyTrand(CTMNote note1, CTMNote note2, CTMChord chord) {
      CTMDegree degree = new CTMDegree(note1, note2);

      if(chord.getNoteList().contains(note2)) {
         type = RETURN;
         if(note1.getIndex() > note2.getIndex()) {
            forward = FORWARD_DOWN;
         } else if(note1.getIndex() == note2.getIndex()) {
            // A repeated pitch that is a chord note is labelled as level.
            forward = FORWARD_EQUAL;
         } else {
            forward = FORWARD_UP;
         }
      } else if(degree.getLength() == 1) {
         type = EQUAL;
         forward = FORWARD_EQUAL;
      } else if((degree.getType() == CTMDegree.SMALL && degree.getLength() == 3) || (degree.getLength() < 3)) {
         type = STEP;
         if(note1.getIndex() > note2.getIndex()) {
            forward = FORWARD_DOWN;
         } else {
            forward = FORWARD_UP;
         }
      } else {
         type = JUMP;
         if(note1.getIndex() > note2.getIndex()) {
            forward = FORWARD_DOWN;
         } else {
            forward = FORWARD_UP;
         }
      }
   }

   public int getForward() {
      return forward;
   }

   public int getType() {
      return type;
   }

   /**
    * Returns the opposite direction without changing forward; FORWARD_EQUAL, or any other value,
    * maps to FORWARD_EQUAL.
    */
   public int reverse(){
      switch (forward) {
         case FORWARD_UP:
            return FORWARD_DOWN;
         case FORWARD_DOWN:
            return FORWARD_UP;
         default:
            return FORWARD_EQUAL;
      }
   }


   public void setForward(int forward) {
      this.forward = forward;
   }

   public void setType(int type) {
      this.type = type;
   }
}
