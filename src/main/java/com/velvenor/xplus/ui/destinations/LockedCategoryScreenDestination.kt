/*
 * Ties the fixed route "locked_category_screen" to LockedCategoryScreen, which is drawn without
 * being given any navigation handle.
 */
package com.velvenor.xplus.ui.destinations

import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.settings.lockedCategories.LockedCategoryScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object LockedCategoryScreenDestination : DirectionDestination {

    /**
     * Calling the object returns itself as a Direction, so callers navigate with
     * LockedCategoryScreenDestination().
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "locked_category_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        LockedCategoryScreen()
    }
}
