/*
 * Runs repository jobs end to end through use cases taken from Koin, against the HTTP server of
 * the test base, whose codes, channels and records each test can change. Remote Config is
 * initialised before each test. login runs the real use case and returns its Result without
 * asserting it. The asserts then read both the app's side (the repository and its cache over Room)
 * and what the server recorded: requests, favourites, locked categories, error logs and settings.
 */
package com.velvenor.xplus.data

import com.velvenor.xplus.common.UniqueIdentifiers
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.domain.models.AppUpdateData
import com.velvenor.xplus.domain.models.StreamError
import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.AccessAppUpdateStateUseCase
import com.velvenor.xplus.domain.useCase.AccessErrorsUseCase
import com.velvenor.xplus.domain.useCase.AccessMediaPlayerUseCase
import com.velvenor.xplus.domain.useCase.GetChannelByIdUseCase
import com.velvenor.xplus.domain.useCase.GetChannelsByCategoryUseCase
import com.velvenor.xplus.domain.useCase.GetEpgByChannelUseCase
import com.velvenor.xplus.domain.useCase.GetFavoriteChannelsUseCase
import com.velvenor.xplus.domain.useCase.InitRemoteConfigUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.domain.useCase.SearchChannelByNumberUseCase
import com.velvenor.xplus.domain.useCase.SearchChannelsByNameUseCase
import com.velvenor.xplus.domain.useCase.SetSettingsUseCase
import com.velvenor.xplus.domain.useCase.StoreEncryptionDataUseCase
import com.velvenor.xplus.domain.useCase.UpdateAllAppDataUseCase
import com.velvenor.xplus.domain.useCase.UpdateAllEpgUseCase
import com.velvenor.xplus.domain.useCase.UpdateCategoryUseCase
import com.velvenor.xplus.domain.useCase.UpdateChannelFavoriteStateUseCase
import com.velvenor.xplus.domain.useCase.UploadFavoritesUseCase
import com.velvenor.xplus.domain.useCase.UploadLockedCategoriesUseCase
import com.velvenor.xplus.host.TvTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** The repository's jobs through the use cases as Koin joins them, against the stand-in backend. */
class BackendJobsTest : TvTestBase() {

    @Before
    fun configs() {
        get<InitRemoteConfigUseCase>()()
        tv.settle(300)
    }

    private fun login(code: String) = runBlocking { get<LoginActiveCodeUseCase>()(code, false) }

    @Test
    fun unknownCodeFailsWithTheServersMessage() {
        val result = login("5555555555")
        // The failure carries the server's message text unchanged.
        assertEquals("Invalid activation code", result.exceptionOrNull()?.message)
        assertEquals(false, get<LoginActiveCodeUseCase>().isUserLoggedIn)
        // A login whose payload lacks the player's credentials fails and leaves the user logged out.
        server.codes.getValue("2222222222").remove("username")
        assertTrue(login("2222222222").isFailure)
        assertEquals(false, get<LoginActiveCodeUseCase>().isUserLoggedIn)
    }

    @Test
    fun deviceIdentityGoesToTheBackendsHostOnly() = runBlocking {
        assertTrue(login("2222222222").isSuccess)
        get<LegacyPrefHelper>().userIpUrl = "http://localhost:18080/user-ip"
        // Points the IP lookup at the local server; the checks below show that this call carries
        // no query keys while the API calls carry mac, uid and code.
        assertEquals("127.0.0.1", get<Repository>().getUserIp().ip)
        assertEquals(emptySet<String>(), server.requests.last { it.path == "/user-ip" }.query.keys)
        assertTrue(server.requests.first { it.path.startsWith("/api/") }.query.keys.containsAll(listOf("mac", "uid", "code")))
        // A release build logs no request or response.
        assertTrue(ShadowLog.getLogs().none { it.tag.startsWith("Log interceptor") })
    }

    @Test
    fun aRebuiltCacheForgetsRemovedChannels() = runBlocking {
        assertTrue(login("2222222222").isSuccess)
        get<UpdateAllAppDataUseCase>()()
        assertEquals(102, get<Repository>().getChannelById(102)?.channelId)
        server.channels.removeAll { it.id == 102 }
        // The update state is reset before the second sync, which runs with channel 102 gone from
        // the server.
        get<AccessAppUpdateStateUseCase>()(AppUpdateData(false, false, false, false, false))
        get<UpdateAllAppDataUseCase>()()
        // runCatching treats a null result and a thrown exception the same, so either one counts
        // as 102 having been dropped.
        assertEquals(null, runCatching { get<Repository>().getChannelById(102) }.getOrNull()?.channelId)
        assertEquals(103, get<Repository>().getChannelById(103)?.channelId)
    }

    @Test
    fun deviceLoginSyncReadAndUpload() = runBlocking {
        // Binds the ethernet MAC to a code on the server, so getCodeFromMac can resolve it with no
        // code typed in.
        server.bindMac(UniqueIdentifiers.ethernetMac, "2222222222")
        val login = get<LoginActiveCodeUseCase>()
        val code = login.getCodeFromMac(tv.app)
        assertEquals("2222222222", code)
        assertTrue(login(code).isSuccess)
        assertEquals("2222222222", login.code)

        get<UpdateAllAppDataUseCase>()()
        get<UpdateAllEpgUseCase>()()
        assertTrue(server.requests.any { it.path.endsWith("allepg5.json") })

        // Only the first two ids are checked, in order, so category 1 must list 101 before 102.
        assertEquals(listOf(101, 102), get<GetChannelsByCategoryUseCase>()(1).map { it.channelId }.take(2))
        assertEquals("World News 24", get<GetChannelByIdUseCase>()(101).streamTitle)
        assertEquals(101, get<SearchChannelByNumberUseCase>()(1)?.channelId)
        assertTrue(get<SearchChannelsByNameUseCase>()("news").any { it.channelId == 101 })
        // 101 and 301 are favourites straight after the sync, which is the base the upload below
        // builds on.
        assertEquals(setOf(101, 301), get<GetFavoriteChannelsUseCase>()().map { it.channelId }.toSet())
        assertTrue(get<GetEpgByChannelUseCase>()(101).isNotEmpty())
        assertEquals("http://127.0.0.1:18080/live/xplus_user2/Pw2m4q/101.ts",
            get<AccessMediaPlayerUseCase>().getChannelUrlFromId(101))

        get<UpdateChannelFavoriteStateUseCase>()(201, true)
        kotlinx.coroutines.delay(500) // the cache writes the change to Room in the background
        get<UploadFavoritesUseCase>()()
        // The upload sends the whole favourite set: 101 and 301 from the sync plus 201 set above.
        assertEquals(setOf(101, 201, 301), server.favourites(code))
        get<UpdateCategoryUseCase>()(2, true)
        get<UploadLockedCategoriesUseCase>()()
        assertTrue(2 in server.lockedCategories(code))
        get<AccessErrorsUseCase>()(StreamError("Source error", "http://127.0.0.1:18080/live/x/y/1.ts"))
        // The call with an error takes it in, and the bare call afterwards leaves exactly one
        // entry in the server's error log.
        get<AccessErrorsUseCase>()()
        assertEquals(1, server.errorLogs.size)
        get<SetSettingsUseCase>()("4321", "pt")
        // The first settings argument arrives on the server as password_category.
        assertEquals("4321", server.settings(code)["password_category"])
        get<StoreEncryptionDataUseCase>()()
        assertTrue(server.requests.any { it.path == "/api/media" })
        assertTrue(get<Repository>().getCategories(true).isNotEmpty())
    }
}
