package com.galnelio.createmusic.weight.comment.adpter

/** The outer adapter plus the parent comment of a reply row (LongClickHandler's reply branch). */
typealias CommentBindInfo = CommentReplyClickListener
