/*
 * Combines a Unit-typed destination with the library's argument-free direction spec.
 */
package com.velvenor.xplus.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
