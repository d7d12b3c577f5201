package com.velvenor.xplus.host

import com.velvenor.xplus.domain.useCase.InitRemoteConfigUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.BackendServer

/** The app (started by Robolectric from the manifest) with the stand-in backend; Koin stopped after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class TvTestBase {
    lateinit var server: BackendServer
    val tv by lazy { Tv() }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Logs in with [code] through the app's own use case (after the Remote Config fetch), so Splash goes on to the loading screen. */
    fun loggedIn(code: String = "2222222222") {
        get<InitRemoteConfigUseCase>()()
        tv.settle(300)
        assertTrue(runBlocking { get<LoginActiveCodeUseCase>()(code, false) }.isSuccess)
    }

    @Before
    fun startServer() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() {
        try {
            tv.close()
            if (::server.isInitialized) server.stop()
        } finally {
            stopKoin()
        }
    }
}
