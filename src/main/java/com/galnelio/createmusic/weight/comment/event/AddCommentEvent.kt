package com.galnelio.createmusic.weight.comment.event

/**
 * Posted after a comment is added: the id and type of the object commented on (e.g. a work id and
 * "work").
 */
class AddCommentEvent(val bizId: String, val bizType: String?)
