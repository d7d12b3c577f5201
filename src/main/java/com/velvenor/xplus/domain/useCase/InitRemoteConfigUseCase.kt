/*
 * Runs the repository's config initialization and then returns its RemoteConfigsModel, calling
 * initConfigs before getConfigs on each invocation.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.common.utils.RemoteConfigsModel
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class InitRemoteConfigUseCase(
    private val repository: Repository
) {

    operator fun invoke(): RemoteConfigsModel {
        repository.initConfigs()
        return repository.getConfigs()
    }

}
