package com.velvenor.xplus.loading

import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.host.TvTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.java.KoinJavaComponent.get

class LoadingTest : TvTestBase() {
    @Test
    fun explore() {
        tv.launch(3000)
        val r = runBlocking { get<LoginActiveCodeUseCase>(LoginActiveCodeUseCase::class.java)("2222222222", false) }
        println("LOGIN: $r")
        tv.restart(6000)
        println("TEXTS1: " + tv.texts())
        println("SERVICES: " + tv.startRequestedServices(4000))
        println("TEXTS2: " + tv.texts())
        println("REQ: " + server.requests.joinToString("\n"))
    }
}
