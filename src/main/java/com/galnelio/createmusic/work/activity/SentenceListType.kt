/*
 * Gson type token for parsing a JSON array into a list of strings.
 */
package com.galnelio.createmusic.work.activity

import com.google.gson.reflect.TypeToken

class SentenceListType : TypeToken<List<String>>()
