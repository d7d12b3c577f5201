/*
 * Declares a navigation graph annotation that InnerNavGraph nests under, where start marks its
 * start destination.
 */
package com.velvenor.xplus.ui.navigation.destinations

import com.ramcosta.composedestinations.annotation.NavGraph

@Retention(AnnotationRetention.RUNTIME)
@NavGraph
annotation class OuterNavGraph(val start: Boolean = false)
