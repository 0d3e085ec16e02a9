package com.galnelio.createmusic.work.constant
