package com.galnelio.createmusic.utils.ext
