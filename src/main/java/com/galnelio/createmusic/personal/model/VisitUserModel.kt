/*
 * A single visitor record that stores who visited, when, and whether the visit is flagged as new.
 */
package com.galnelio.createmusic.personal.model

import com.galnelio.createmusic.basemodel.UserModel
import java.io.Serializable

class VisitUserModel(
    val time: String,
    val user: UserModel,
    val isNew: Boolean
): Serializable
