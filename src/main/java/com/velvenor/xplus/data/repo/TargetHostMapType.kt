/*
 * Gives Gson the runtime type for a JSON object mapping string keys to nullable strings.
 */
package com.velvenor.xplus.data.repo

import com.google.gson.reflect.TypeToken

class TargetHostMapType : TypeToken<Map<String, String?>>()
