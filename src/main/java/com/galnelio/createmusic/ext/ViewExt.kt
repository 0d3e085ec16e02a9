package com.galnelio.createmusic.ext
