/*
 * Lists every category in an adaptive grid with its lock state, and each tile toggles its lock
 * through SettingsViewModel. Koin builds the view model with the navigation view model as a
 * parameter. The categories load once when the screen enters composition, and the grid reads
 * viewModel.categories.value while composing. Each tile gets canBeLocked as a function reference,
 * so it can ask at the moment it is selected instead of holding a flag computed earlier.
 */
package com.velvenor.xplus.ui.settings.lockedCategories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.velvilia.app.R
import com.velvenor.xplus.ui.navigation.NavViewModelProvider
import com.velvenor.xplus.ui.navigation.destinations.InnerNavGraph
import com.velvenor.xplus.ui.settings.SettingsViewModel
import com.velvenor.xplus.ui.theme.Black
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Every category with its lock; the center key toggles it, and the last unlocked category can't be
 * locked.
 */
@InnerNavGraph
@Composable
fun LockedCategoryScreen() {
    val navViewModel = NavViewModelProvider.current
    val viewModel: SettingsViewModel = koinViewModel { parametersOf(navViewModel) }
    // Keyed on Unit, so the load runs once each time the screen enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.loadCategories() }

    Column(
        modifier = Modifier.fillMaxSize().background(Black).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(text = stringResource(R.string.locked_categories), color = Color.White, fontSize = 18.sp)
        LazyVerticalGrid(
            columns = GridCells.Adaptive(210.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keying items by category id lets the grid keep each tile's identity and focus when a
            // toggle replaces the list; LazyVerticalGrid throws on duplicate keys, so ids must be
            // unique.
            items(viewModel.categories.value, key = { it.id }) { category ->
                LockedCategoryItem(
                    title = category.name,
                    isLocked = category.isLocked,
                    canBeLocked = viewModel::canBeLocked,
                    onSelected = { viewModel.toggleLock(category) }
                )
            }
        }
    }
}
