/*
 * Appends a channel list to SearchViewModel.allChannels as a coroutine body. The view model's
 * loading coroutine builds it with the list read from ChannelRepository and passes it to vc.d_2.l.
 */
package com.velvenor.app.ui.search;

import com.velvenor.app.data.model.live.ChannelModel;

import hc.j_2;

import java.util.List;

import kc.d_2;

import mc.e_2;
import mc.h_2;

import oc.p_2;

@e_2(c = "com.velvenor.app.ui.search.SearchViewModel$getAllChannels$1$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddChannelsCoroutine extends h_2 implements p_2 {
                public final List<ChannelModel> $channels;
                public final SearchViewModel this$0;

                public AddChannelsCoroutine(SearchViewModel searchViewModel, List<ChannelModel> list, d_2<? super AddChannelsCoroutine> continuation) {
                    super(2, (d_2) continuation);
                    this.this$0 = searchViewModel;
                    this.$channels = list;
                }

                @Override
                public final d_2<j_2> b(Object obj, d_2<?> continuation) {
                    // Each start gets a fresh instance bound to the same view model and list; the
                    // obj argument is ignored.
                    return (d_2<j_2>) (d_2) new AddChannelsCoroutine(this.this$0, this.$channels, (d_2) continuation);
                }

                @Override
                public Object h(Object obj, Object obj2) {
                    d_2 continuation = (d_2) obj2;
                    // Builds that fresh instance through b and runs its body once with j_2.a as
                    // input.
                    return ((AddChannelsCoroutine) b(obj, continuation)).l(j_2.a);
                }

                @Override
                public final Object l(Object obj) {
                    v4.d_2.m(obj);
                    // There is no suspension point, so the body completes in a single call; addAll
                    // appends without checking, so running this twice lists each channel twice.
                    this.this$0.allChannels.addAll(this.$channels);
                    return j_2.a;
    }
}
