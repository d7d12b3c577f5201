/*
 * Marker interface narrowing DestinationSpec to navigation arguments of a non-null type.
 */
package com.velvenor.xplus.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T:Any>: DestinationSpec<T>
