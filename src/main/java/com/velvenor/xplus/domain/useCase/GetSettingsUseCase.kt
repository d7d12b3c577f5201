/*
 * Loads locally stored settings as a SettingModel, and its repository is exposed as a public
 * property.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.SettingModel
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class GetSettingsUseCase(
    val repository: Repository
) {
    suspend operator fun invoke():SettingModel = repository.getLocalSettings()
}
