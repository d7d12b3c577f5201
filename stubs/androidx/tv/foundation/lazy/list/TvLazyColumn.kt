// Stand-in for androidx.tv:tv-foundation (androidx.tv.foundation.lazy.list), which Maven Central does
// not serve: TvLazyColumn, its scopes and TvLazyListState, handed on to compose foundation's LazyColumn.
package androidx.tv.foundation.lazy.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Scroll position of a [TvLazyColumn]; a LazyListState underneath. */
class TvLazyListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) {
    internal val lazyListState = LazyListState(firstVisibleItemIndex, firstVisibleItemScrollOffset)
    val firstVisibleItemIndex: Int get() = lazyListState.firstVisibleItemIndex
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) = lazyListState.scrollToItem(index, scrollOffset)
}

interface TvLazyListItemScope

interface TvLazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable TvLazyListItemScope.() -> Unit)
    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable TvLazyListItemScope.(index: Int) -> Unit
    )
    fun stickyHeader(key: Any? = null, contentType: Any? = null, content: @Composable TvLazyListItemScope.() -> Unit)
}

private object ItemScope : TvLazyListItemScope

private class ScopeOnLazyList(private val scope: LazyListScope) : TvLazyListScope {
    override fun item(key: Any?, contentType: Any?, content: @Composable TvLazyListItemScope.() -> Unit) =
        scope.item(key, contentType) { ItemScope.content() }

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable TvLazyListItemScope.(index: Int) -> Unit
    ) = scope.items(count, key, contentType) { ItemScope.itemContent(it) }

    @OptIn(ExperimentalFoundationApi::class)
    override fun stickyHeader(key: Any?, contentType: Any?, content: @Composable TvLazyListItemScope.() -> Unit) =
        scope.stickyHeader(key, contentType) { ItemScope.content() }
}

/**
 * Takes only modifier, state and content, while tv-foundation's TvLazyColumn also takes content
 * padding, arrangement, alignment and pivot offsets; rows go to a plain LazyColumn, so focus moves
 * scroll as LazyColumn does, not toward a fixed pivot.
 */
@Composable
fun TvLazyColumn(
    modifier: Modifier = Modifier,
    state: TvLazyListState = remember { TvLazyListState() },
    content: TvLazyListScope.() -> Unit
) {
    LazyColumn(modifier = modifier, state = state.lazyListState) { ScopeOnLazyList(this).content() }
}
