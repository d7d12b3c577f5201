/*
 * Forwards a password and a language to the repository's setSetting and returns the SettingModel
 * it produces.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.SettingModel
import com.velvenor.xplus.domain.repo.Repository

import org.koin.core.annotation.Factory

@Factory
class SetSettingsUseCase(
    val repository: Repository
) {

    suspend operator fun invoke(password:String , lang:String): SettingModel = repository.setSetting(password , lang)

}
