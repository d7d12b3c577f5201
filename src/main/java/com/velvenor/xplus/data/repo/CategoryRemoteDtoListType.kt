/*
 * Gives Gson the runtime type for parsing a JSON array of CategoryRemoteDto.
 */
package com.velvenor.xplus.data.repo

import com.google.gson.reflect.TypeToken
import com.velvenor.xplus.data.remote.remoteDtos.CategoryRemoteDto

class CategoryRemoteDtoListType : TypeToken<List<CategoryRemoteDto>>()
