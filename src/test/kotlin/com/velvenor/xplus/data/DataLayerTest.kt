/*
 * Checks the Room DAO and the JSON adapter for encrypted responses on their own under Robolectric.
 * The DAO test takes AppDao from the global Koin context that the app starts. stopKoin after each
 * test lets the next test start Koin afresh. The adapter test covers plain, sparse and null-data
 * payloads and a round trip through toJson.
 */
package com.velvenor.xplus.data

import com.squareup.moshi.Moshi
import com.velvenor.xplus.data.local.localDto.CategoryLocalDto
import com.velvenor.xplus.data.local.localDto.ChannelLocalDto
import com.velvenor.xplus.data.local.newDao.AppDao
import com.velvenor.xplus.data.remote.remoteDtos.EncryptedResponse
import com.velvenor.xplus.data.remote.remoteDtos.EncryptedResponseAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun daoKeepsCategoriesChannelsAndFavourites() = runBlocking {
        val dao = GlobalContext.get().get<AppDao>()
        dao.insertCategories(listOf(CategoryLocalDto(1, "News", "live", 0, false), CategoryLocalDto(2, "Kids", "live", 1, true)))
        fun channel(id: Int, category: Int, fav: Boolean) =
            ChannelLocalDto(id, id, 1, category, "Channel $id", "", "", id, fav, false)
        dao.insertChannels(arrayOf(channel(10, 1, false), channel(11, 1, true), channel(20, 2, false)))

        // Only channels whose category is 1 come back, in the order 10, 11.
        assertEquals(listOf(10, 11), dao.getChannelsOfCategory(1).map { it.channelId })
        assertEquals(listOf(11), dao.getFavoriteChannels().map { it.channelId })
        // With false, only category 1 comes back; category 2 differs in its last constructor
        // field, which is true.
        assertEquals(listOf(1), dao.getCategories(false).map { it.id })
        // Clearing 11's flag empties the favourite ids, since 11 was the only favourite.
        dao.updateChannelFavoriteState(11, false)
        assertTrue(dao.getFavoriteChannelsIds().isEmpty())
        // The search matches text in the middle of a title: "nnel 1" finds channels 10 and 11 but
        // not 20.
        assertEquals(listOf("Channel 10", "Channel 11"), dao.getChannelsSearch("nnel 1").map { it.streamTitle })
    }

    @Test
    fun encryptedResponseReadsPlainAndMissingKeys() {
        val adapter = Moshi.Builder().add(EncryptedResponseAdapter()).build().adapter(EncryptedResponse::class.java)
        val plain = adapter.fromJson("""{"success":true,"message":"ok","data":[{"id":1}],"is_encrypted":false,"force_logout":true}""")!!
        assertTrue(plain.success)
        assertFalse(plain.is_encrypted)
        assertTrue(plain.force_logout)
        // data is written back out as a JSON string, and numbers come back as doubles, so 1 reads
        // as 1.0.
        assertEquals("""[{"id":1.0}]""", plain.data)
        val sparse = adapter.fromJson("""{"data":"x","extra":1}""")!!
        // Missing keys take defaults and unknown keys such as extra are ignored.
        assertEquals(EncryptedResponse(false, "", "x", false, false), sparse)
        // A null data is not kept as null.
        assertEquals("", adapter.fromJson("""{"success":false,"data":null}""")!!.data)
        // Writing the object and reading it back gives an equal object.
        assertEquals(plain, adapter.fromJson(adapter.toJson(plain)))
    }
}
