package com.galnelio.createmusic.weight.comment.event

/**
 * Carries the comment type and its text; content may be null.
 */
class AddCommentEvent(val type: String, val content: String?)
