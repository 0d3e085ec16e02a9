/*
 * UserModel subtype adding a mutable isSelected flag that defaults to false.
 */
package com.galnelio.createmusic.common.model

import com.galnelio.createmusic.basemodel.UserModel

class AtUserModel(var isSelected: Boolean = false) :
    UserModel() {
}
