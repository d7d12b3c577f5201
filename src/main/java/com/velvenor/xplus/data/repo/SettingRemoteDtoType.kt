/*
 * Gives Gson the runtime type for parsing one SettingRemoteDto object.
 */
package com.velvenor.xplus.data.repo

import com.google.gson.reflect.TypeToken
import com.velvenor.xplus.data.remote.remoteDtos.SettingRemoteDto

class SettingRemoteDtoType : TypeToken<SettingRemoteDto>()
