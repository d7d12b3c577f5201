/*
 * Declares an empty Koin module, so loading it registers nothing.
 */
package com.velvenor.xplus.di

import org.koin.dsl.module

val usecaseModule = module{

}
