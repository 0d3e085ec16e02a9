/*
 * Gson type token that captures List<UploadTopicModel>, so setTopic can deserialize a topic list.
 */
package com.galnelio.createmusic.weight.publishtopic;

import com.galnelio.createmusic.lyric.model.UploadTopicModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UploadTopicListToken extends TypeToken<List<UploadTopicModel>> {
}
