/*
 * Gives Gson the runtime type for parsing a JSON array of FavoriteId.
 */
package com.velvenor.xplus.data.repo

import com.google.gson.reflect.TypeToken
import com.velvenor.xplus.data.remote.remoteDtos.FavoriteId

class FavoriteIdListType : TypeToken<List<FavoriteId>>()
