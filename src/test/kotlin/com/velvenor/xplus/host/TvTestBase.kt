package com.velvenor.xplus.host

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.BackendServer

/** The app (started by Robolectric from the manifest) with the stand-in backend; Koin stopped after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class TvTestBase {
    lateinit var server: BackendServer
    val tv by lazy { Tv() }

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
