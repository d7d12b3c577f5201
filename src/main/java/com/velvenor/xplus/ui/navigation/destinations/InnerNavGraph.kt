/*
 * Declares a navigation graph annotation nested inside OuterNavGraph, where start marks its start
 * destination.
 */
package com.velvenor.xplus.ui.navigation.destinations

import com.ramcosta.composedestinations.annotation.NavGraph

@Retention(AnnotationRetention.RUNTIME)
@NavGraph
@OuterNavGraph
annotation class InnerNavGraph(val start: Boolean = false)
