package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.AppUpdateData
import com.velvenor.xplus.domain.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

@Factory
class UpdateAllAppDataUseCase (private val repository: Repository) {


    /**
     * Checks if the application requires an update.
     *
     * This method determines whether the application needs an update by checking the data stored in the repository.
     *
     * @return `AppUpdateData` which indicates presence of an update.
     */
    fun isAppNeedUpdate(): AppUpdateData {
        return repository.getAppUpdateState()
    }

    /**
     * Checks and updates local data if needed, ensuring that the local data is up-to-date
     * with the remote data. This function handles updating settings, categories, channels, and EPGs.
     *
     * After the update it reinitializes the cache and stores the app's new update state.
     * Failures while updating settings are ignored; failures in the other steps are propagated.
     */
    suspend operator fun invoke(): Boolean {
        val state = repository.getAppUpdateState()

        // An up-to-date state returns true without touching settings or the cache.
        if (state.isUpToDate()){
            return true
        }

        return withContext(Dispatchers.IO){

            // Update local settings.
            try {
                // Settings failures are swallowed so the data steps still run; a failure in a
                // later step leaves this block before initializeCache and changeAppUpdateState.
                repository.updateLocalSettings()
            } catch (e: Throwable) {
            }

            // Refresh app update state
            val newState = isAppNeedUpdate()

            // The cache stays freed until all three data steps finish, then initializeCache
            // rebuilds it.
            repository.freeCache()

            val categoryJob = async {
                // A skipped step yields true, so a part already marked updated keeps that flag.
                if (!newState.isCategoriesUpdated) repository.updateLocalCategories() else true
            }

            // Categories must finish before the channels step is started.
            categoryJob.await()
            val channelsJob = async {
                if (!newState.isChannelsUpdated) repository.updateLocalChannels() else true
            }

            categoryJob.await()

            val epgJob = async {
                if (!newState.isEpgsUpdated) repository.updateLocalEpgs() else true
            }

            // The EPG step may overlap the channels step; both are awaited before the state is
            // built.
            epgJob.await()

            val categoriesUpdated = categoryJob.await()
            val channelsUpdated = channelsJob.await()
            val epgsUpdated = epgJob.await()



            // Built from the state read on entry, with only the three flags replaced by this run's
            // results.
            val newUpdateState = state.copy(
                isCategoriesUpdated = categoriesUpdated,
                isChannelsUpdated = channelsUpdated,
                isEpgsUpdated = epgsUpdated
            )
            repository.initializeCache()
            repository.changeAppUpdateState(newUpdateState)

            newUpdateState.isUpToDate()
        }
    }

    /**
     * Updates all data without checking the individual update flags, and updates the local cache.
     * Does nothing when the application is already up to date. Otherwise it performs the following steps:
     * 1. Frees the cache in the repository.
     * 2. Updates local settings, ignoring failures.
     * 3. Updates categories, then channels and EPGs concurrently.
     * 4. Constructs a new application update state with the results of the updates.
     * 5. Reinitializes the cache in the repository.
     * 6. Changes the application update state in the repository to reflect the new state.
     *
     */
    suspend fun forceUpdate(){

        // Forcing still does nothing when the stored state is already up to date.
        val state = isAppNeedUpdate()

        if (state.isUpToDate()){
            return
        }

        repository.freeCache()

        withContext(Dispatchers.IO){

            // Update local settings.
            try {
                repository.updateLocalSettings()
            } catch (e: Throwable) {
            }

            // Unlike invoke, none is skipped; categories still finish first (clearing them deletes the channels).
            val categoryJob = async {
                repository.updateLocalCategories()
            }
            categoryJob.await()
            val channelsJob = async {
                repository.updateLocalChannels()
            }

            val epgJob = async {
                repository.updateLocalEpgs()
            }

            val categoriesUpdated = categoryJob.await()
            val channelsUpdated = channelsJob.await()
            val epgsUpdated = epgJob.await()


            // Re-read after the updates so that every field except the three flags reflects the
            // current stored state.
            val newUpdateState = isAppNeedUpdate().copy(
                isCategoriesUpdated = categoriesUpdated,
                isChannelsUpdated = channelsUpdated,
                isEpgsUpdated = epgsUpdated
            )
            repository.initializeCache()
            repository.changeAppUpdateState(newUpdateState)

            newUpdateState.isUpToDate()
        }
    }
}
