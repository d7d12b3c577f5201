/*
 * Returns Channel::class for every index, so all rows share one value.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import com.velvenor.xplus.domain.models.Channel

object LiveChannelClass : (Int) -> Any {
    override fun invoke(index: Int): Any = Channel::class
}
