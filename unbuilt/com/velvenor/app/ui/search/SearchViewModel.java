/*
 * Holds a search query, a searchResults LiveData derived from it, and an in-memory list of all
 * channels. loadAllChannels launches a coroutine that reads ChannelRepository.getAll and then
 * passes the list to AddChannelsCoroutine through vc.d_2.l, which appends it. addToFavorites and
 * removeFromFavorites first set the model's favorite flag, then launch a coroutine. That coroutine
 * saves the channel through ChannelRepository.update and then calls
 * StreamRepository.updateFavorite with the same flag and the stream id. Each coroutine keeps a
 * label field that records which repository call it resumes from.
 */
package com.velvenor.app.ui.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.w_2;

import bd.l_2;

import com.velvenor.app.data.model.live.ChannelModel;

import data.AppScope;
import data.StreamRepository;

import db.ChannelRepository;

import f.g_2;

import hc.j_2;

import java.util.ArrayList;
import java.util.List;

import kc.d_2;

import l1.c_2;

import mc.h_2;

import oc.p_2;

import util.StringDecoder;

import wc.a1_2;
import wc.b0_2;
import wc.t_2;
import wc.v_2;

public final class SearchViewModel extends f0_2 {
    public final AppScope appScope;
    public final StreamRepository streamRepository;
    public final ChannelRepository channelRepository;
    public final w_2<String> searchQuery;
    public final LiveData<List<ChannelModel>> searchResults;

    /**
     * Starts empty; each finished load appends its channels to it.
     */
    public List<ChannelModel> allChannels;

    public SearchViewModel(AppScope appScope, StreamRepository streamRepository, ChannelRepository channelRepository) {
        this.appScope = appScope;

        this.streamRepository = streamRepository;
        this.channelRepository = channelRepository;
        this.searchQuery = new w_2<>();

        // Built from searchQuery, so searchQuery must already be assigned at this point or e0_2.a
        // would receive null.
        this.searchResults = e0_2.a(searchQuery, new c_2(this));
        this.allChannels = new ArrayList<>();
    }

    /**
     * Relies on ChannelModel.equals and returns -1 when the channel is absent, which holds for
     * every channel until a load has appended.
     */
    public final int indexOfChannel(ChannelModel channel) {
        return allChannels.indexOf(channel);
    }

    /**
     * Each call starts an independent load that appends, so calling it twice leaves every channel
     * listed twice.
     */
    public final void loadAllChannels() {
        v_2 scope = g_2.g(this);
        t_2 dispatchers = b0_2.b;

        @mc.e_2(c = "com.velvenor.app.ui.search.SearchViewModel$getAllChannels$1", f = "SearchViewModel.kt", l = {
                60,
                61,
        }, m = "invokeSuspend")

        final class LoadChannelsCoroutine extends h_2 implements p_2 {
            // 0 on first entry, 1 when resumed after getAll, 2 when resumed after the append step;
            // any other value makes l throw.
            public int label;

            public LoadChannelsCoroutine(d_2<? super LoadChannelsCoroutine> continuation) {
                super(2, (d_2) continuation);
            }

            @Override
            public final d_2<j_2> b(Object obj, d_2<?> continuation) {
                return (d_2<j_2>) (d_2) new LoadChannelsCoroutine((d_2) continuation);
            }

            @Override
            public Object h(Object obj, Object obj2) {
                d_2 continuation = (d_2) obj2;
                return new LoadChannelsCoroutine(continuation).l(j_2.a);
            }

            @Override
            public final Object l(Object obj) {
                // A call that returns this marker has not finished yet; l passes the marker up
                // unchanged and is invoked again later with the call's result.
                lc.a_2 suspended = lc.a_2.f;
                int state = this.label;
                if (state == 0) {
                    v4.d_2.m(obj);
                    ChannelRepository channelRepository = SearchViewModel.this.channelRepository;
                    // label is set before the call so that resumption skips straight to the list
                    // handling. Example: getAll suspends and l returns the marker; later l(list)
                    // arrives with label 1 and falls through to the append step.
                    this.label = 1;
                    obj = channelRepository.getAll(this);
                    if (obj == suspended) {
                        return suspended;
                    }
                } else {
                    if (state != 1) {
                        if (state != 2) {
                            throw new IllegalStateException(StringDecoder.decodeKeyed(-96, ""));
                        }
                        v4.d_2.m(obj);
                        return j_2.a;
                    }
                    v4.d_2.m(obj);
                }
                // At this point obj is the getAll result, whether it came back directly or arrived
                // as the resumed value.
                List channels = (List) obj;
                a1_2 mainDispatcher = l_2.a;
                AddChannelsCoroutine addChannelsCoroutine = new AddChannelsCoroutine(SearchViewModel.this, channels, null);
                // Set to 2 before switching, so a resumption after the append goes straight to
                // returning j_2.a.
                this.label = 2;
                if (vc.d_2.l(mainDispatcher, addChannelsCoroutine, this) == suspended) {
                    return suspended;
                }
                return j_2.a;
            }}
        // Launched in the scope from g_2.g(this) with b0_2.b, so the repository read runs there
        // and only the append is passed through l_2.a.
        vc.d_2.f(scope, dispatchers, null, new LoadChannelsCoroutine(null), 2, null);
    }
    public final void removeFromFavorites(ChannelModel channel) {
        // The model is changed synchronously, before any write, so it reads 0 even if the launched
        // writes later fail.
        channel.setFavorite(0);

        // A new scope from b0_2.b is made on each call instead of the g_2.g(this) scope that
        // loadAllChannels uses.
        v_2 scope = StringDecoder.createScope(b0_2.b);

        @mc.e_2(c = "", f = "SearchViewModel.kt", l = {
                49,
                50,
        }, m = "invokeSuspend")

        final class FavoriteRemoveCoroutine extends h_2 implements p_2 {
            // Same numbering as the loading coroutine: 1 after the channel update, 2 after the
            // stream update.
            public int label;

            public FavoriteRemoveCoroutine(ChannelModel channel, d_2<? super FavoriteRemoveCoroutine> continuation) {
                super(2, (d_2) continuation);
            }

            @Override
            public final d_2<j_2> b(Object obj, d_2<?> continuation) {
                return (d_2<j_2>) (d_2) new FavoriteRemoveCoroutine(channel, (d_2) continuation);
            }

            @Override
            public Object h(Object obj, Object obj2) {
                d_2 continuation = (d_2) obj2;
                return new FavoriteRemoveCoroutine(channel, continuation).l(j_2.a);
            }

            @Override
            public final Object l(Object obj) {
                lc.a_2 suspended = lc.a_2.f;
                int state = this.label;
                if (state == 0) {
                    v4.d_2.m(obj);
                    ChannelRepository channelRepository = SearchViewModel.this.channelRepository;
                    // update takes an array, so the single channel is wrapped in a one-element
                    // array.
                    ChannelModel[] channels = new ChannelModel[1];
                    channels[0] = channel;
                    this.label = 1;
                    if (channelRepository.update(channels, this) == suspended) {
                        return suspended;
                    }
                } else {
                    if (state != 1) {
                        if (state != 2) {
                            throw new IllegalStateException(StringDecoder.decodeKeyed(391, ""));
                        }
                        v4.d_2.m(obj);
                        return j_2.a;
                    }
                    v4.d_2.m(obj);
                }
                // Reached only after the channel update has finished, so the two stores are always
                // written in this order.
                StreamRepository streamRepository = SearchViewModel.this.streamRepository;
                Integer id = channel.getStreamId();
                // String.valueOf on a null Integer yields the text "null", which is then passed on
                // as the stream id.
                String streamId = String.valueOf(id);
                this.label = 2;
                // Passes 0, the same value just set on the model, so the stream record and the
                // channel record agree.
                if (streamRepository.updateFavorite(0, streamId, this) == suspended) {
                    return suspended;
                }
                return j_2.a;
            }}
        // The channel passed in is the one whose flag was just set, so the launched coroutine
        // writes that already-changed model.
        vc.d_2.f(scope, null, null, new FavoriteRemoveCoroutine(channel, null), 3, null);
    }
    public final void addToFavorites(ChannelModel channel) {
        // Same steps as removeFromFavorites but with 1: set the flag, create a fresh scope, then
        // write the channel store and the stream store in that order.
        channel.setFavorite(1);

        v_2 scope = StringDecoder.createScope(b0_2.b);

        @mc.e_2(c = "", f = "SearchViewModel.kt", l = {
                41,
                42,
        }, m = "invokeSuspend")

        final class FavoriteSaveCoroutine extends h_2 implements p_2 {
            public int label;

            public FavoriteSaveCoroutine(ChannelModel channel, d_2<? super FavoriteSaveCoroutine> continuation) {
                super(2, (d_2) continuation);
            }

            @Override
            public final d_2<j_2> b(Object obj, d_2<?> continuation) {
                return (d_2<j_2>) (d_2) new FavoriteSaveCoroutine(channel, (d_2) continuation);
            }

            @Override
            public Object h(Object obj, Object obj2) {
                d_2 continuation = (d_2) obj2;
                return new FavoriteSaveCoroutine(channel, continuation).l(j_2.a);
            }

            @Override
            public final Object l(Object obj) {
                lc.a_2 suspended = lc.a_2.f;
                int state = this.label;
                if (state == 0) {
                    v4.d_2.m(obj);
                    ChannelRepository channelRepository = SearchViewModel.this.channelRepository;
                    ChannelModel[] channels = new ChannelModel[1];
                    channels[0] = channel;
                    this.label = 1;
                    if (channelRepository.update(channels, this) == suspended) {
                        return suspended;
                    }
                } else {
                    if (state != 1) {
                        if (state != 2) {
                            throw new IllegalStateException(StringDecoder.decodeKeyed(125, ""));
                        }
                        v4.d_2.m(obj);
                        return j_2.a;
                    }
                    v4.d_2.m(obj);
                }
                StreamRepository streamRepository = SearchViewModel.this.streamRepository;
                Integer id = channel.getStreamId();
                String streamId = String.valueOf(id);
                this.label = 2;
                // Passes 1 to match the flag set on the model before launch; if either write
                // fails, the model keeps 1 regardless.
                if (streamRepository.updateFavorite(1, streamId, this) == suspended) {
                    return suspended;
                }
                return j_2.a;
            }}
        // Nothing waits on this launch, so the method returns before either store has been
        // written.
        vc.d_2.f(scope, null, null, new FavoriteSaveCoroutine(channel, null), 3, null);
    }
}
