/*
 * Captures the VersionInfo type for Gson parsing in UpdateAppView.setData.
 */
package com.galnelio.createmusic.home.view

import com.galnelio.createmusic.home.model.AppConfigModel
import com.google.gson.reflect.TypeToken

class VersionInfoTypeToken : TypeToken<AppConfigModel.VersionInfo>()
