package com.galnelio.createmusic.weight.comment

/** Action-sheet listener for a comment's long-press menu (LongClickHandler's comment branch). */
typealias ChildClickHandler = CommentMoreActionListener
