/*
 * Builds per-channel stream URLs from the repository's media-player credentials and a host picked
 * at random on each call.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.MediaPLayerLinkData
import com.velvenor.xplus.domain.repo.Repository
import kotlin.random.Random
import org.koin.core.annotation.Factory

@Factory
class AccessMediaPlayerUseCase(
    private val repository: Repository
) {
    operator fun invoke(): MediaPLayerLinkData = repository.getMediaPlayerData()

    fun getChannelUrlFromId(id: Int): String {
        val playerData = this()
        val hosts = repository.getHosts(playerData.hostKey)
        // An empty host list makes nextInt throw.
        val host = hosts[Random.nextInt(0, hosts.size)]
        val user = playerData.userName
        val pass = playerData.password
        // Host h, user u, password p and id 42 give h/live/u/p/42.ts.
        return "$host/live/$user/$pass/$id.ts"
    }
}
