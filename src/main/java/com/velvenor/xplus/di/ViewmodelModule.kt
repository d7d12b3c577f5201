/*
 * Registers the app's view models with Koin and wires each one to the use cases and platform
 * objects it needs. Every screen view model except the welcome one takes a NavigationViewModel as
 * a runtime parameter, so a caller must obtain that navigation instance first and pass the same
 * object on. The only other runtime inputs are the selected-row flow for navigation and the
 * channel id for the player. Everything else is fetched with get(), so those types must be
 * declared in other modules loaded into the same Koin container.
 */
package com.velvenor.xplus.di

import android.app.Application
import android.content.Context
import com.velvenor.xplus.WelcomeViewModel
import com.velvenor.xplus.domain.useCase.AccessAppUpdateStateUseCase
import com.velvenor.xplus.domain.useCase.AccessColumnTypeUseCase
import com.velvenor.xplus.domain.useCase.AccessErrorsUseCase
import com.velvenor.xplus.domain.useCase.AccessLiteModeState
import com.velvenor.xplus.domain.useCase.AccessMediaPlayerUseCase
import com.velvenor.xplus.domain.useCase.AccessUiLastSavedDataUseCase
import com.velvenor.xplus.domain.useCase.GetCategoriesUseCase
import com.velvenor.xplus.domain.useCase.GetChannelByIdUseCase
import com.velvenor.xplus.domain.useCase.GetChannelsByCategoryUseCase
import com.velvenor.xplus.domain.useCase.GetEpgByChannelUseCase
import com.velvenor.xplus.domain.useCase.GetFavoriteChannelsUseCase
import com.velvenor.xplus.domain.useCase.GetSettingsUseCase
import com.velvenor.xplus.domain.useCase.SearchChannelByNumberUseCase
import com.velvenor.xplus.domain.useCase.SearchChannelsByNameUseCase
import com.velvenor.xplus.domain.useCase.SetSettingsUseCase
import com.velvenor.xplus.domain.useCase.StoreEncryptionDataUseCase
import com.velvenor.xplus.domain.useCase.UpdateAllAppDataUseCase
import com.velvenor.xplus.domain.useCase.UpdateCategoryUseCase
import com.velvenor.xplus.domain.useCase.UpdateChannelFavoriteStateUseCase
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.ui.favorite.FavoriteViewModel
import com.velvenor.xplus.ui.home.HomeViewModel
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.search.SearchViewModel
import com.velvenor.xplus.ui.search.playerScreen.SearchPlayerViewModel
import com.velvenor.xplus.ui.settings.SettingsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule= module() {
    // Declared with single rather than viewModel, so one instance is created on first request and
    // shared by every caller for as long as the Koin container lives, instead of being scoped to a
    // screen's view model store.
    single { WelcomeViewModel() }
    // Parameters are destructured by position from the parametersOf call, so a missing value or
    // one of another type fails when the view model is resolved.
    viewModel { (navViewModel:NavigationViewModel)->
        HomeViewModel(
            get<Application>(),
            navViewModel,
                    get<AccessMediaPlayerUseCase>(),
                    get<AccessErrorsUseCase>()
                        )
    }

    // Unlike home and favorites, search receives no Application, and the navigation instance goes
    // last in its constructor.
    viewModel { (navViewModel:NavigationViewModel)->
        SearchViewModel(
            get<SearchChannelsByNameUseCase>(),get<UpdateChannelFavoriteStateUseCase>(),
            navViewModel
                        )
    }

    // The legacy preference helper is injected directly alongside the settings use cases, and the
    // trailing comma is allowed by Kotlin.
    viewModel  { (navViewModel:NavigationViewModel)->
            SettingsViewModel(
                navViewModel,
                get<LegacyPrefHelper>(),
                get<GetSettingsUseCase>(),
                get<SetSettingsUseCase>(),
                get<GetCategoriesUseCase>(),
                get<UpdateCategoryUseCase>(),
                get<AccessLiteModeState>(),
                get<AccessColumnTypeUseCase>(),
                get <StoreEncryptionDataUseCase>(),

            )
    }

    // Uses the same dependencies as home but in a different constructor order, so arguments must
    // follow this view model's own signature.
    viewModel  { (navViewModel:NavigationViewModel)->
            FavoriteViewModel(
                get<Application>(),navViewModel,
                get<AccessErrorsUseCase>(),
                get <AccessMediaPlayerUseCase>()

            )
    }

    // The caller owns the events counter flow and passes it in, so writes made outside this view
    // model reach it and the reverse.
    viewModel  { (selectedRow: MutableStateFlow<Long>)->
            NavigationViewModel(
                selectedRow,
                get<GetCategoriesUseCase>(),
                get<GetChannelsByCategoryUseCase>(),
                get<GetEpgByChannelUseCase>(),
                get <UpdateAllAppDataUseCase>(),
                get <AccessUiLastSavedDataUseCase>(),
                get <GetFavoriteChannelsUseCase>(),
                get <UpdateChannelFavoriteStateUseCase>(),
                get <AccessAppUpdateStateUseCase>(),
                get<AccessLiteModeState>(),
                get<AccessColumnTypeUseCase>(),
                get<SearchChannelByNumberUseCase>(),
                get <Context>()




            )
    }
    // Callers must pass the channel id first and the navigation instance second, matching this
    // destructuring order, even though the id goes last in the constructor.
    viewModel  { (channelID:Int,navViewModel:NavigationViewModel)->
        SearchPlayerViewModel(
            get<Application>(),
            navViewModel,
           get<GetChannelByIdUseCase>(),
            get<GetEpgByChannelUseCase>(),
            get<AccessMediaPlayerUseCase>(),
            get<AccessErrorsUseCase>(),
            channelID,

            )
    }



}
