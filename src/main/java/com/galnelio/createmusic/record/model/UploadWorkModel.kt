package com.galnelio.createmusic.record.model

/**
 * Reply of work/uploadWork (and publishDiyWork): the id of the created work.
 */
class UploadWorkModel(
    val id: String = ""
)
