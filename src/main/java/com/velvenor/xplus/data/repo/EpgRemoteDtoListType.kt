/*
 * Gives Gson the runtime type for one EPG page, a list of EpgRemoteDto.
 */
package com.velvenor.xplus.data.repo

import com.google.gson.reflect.TypeToken
import com.velvenor.xplus.data.remote.remoteDtos.EpgRemoteDto

class EpgRemoteDtoListType : TypeToken<List<EpgRemoteDto>>()
