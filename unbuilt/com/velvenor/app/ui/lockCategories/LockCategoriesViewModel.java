/*
 * Holds the lock-category screen's state and starts the coroutines that read and write category
 * lock flags through LiveRepository. getCategories empties the shared categories list and launches
 * LoadCategoriesCoroutine, which refills the list and hands it to a LiveData made for that call.
 * updateLockCategory turns a category and its new flag into a LiveCategoriesModel and launches
 * UpdateLockCategoryCoroutine to save it.
 */
package com.velvenor.app.ui.lockCategories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.velvenor.app.data.model.LockCategory;
import com.velvenor.app.data.model.live.LiveCategoriesModel;

import datasource.DataSource;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import repository.LiveRepository;

import status.Status;

import storage.Storage;

public final class LockCategoriesViewModel extends ViewModel {
    public final LiveRepository repository;
    /**
     * Shared with LoadCategoriesCoroutine, which inserts into it by position; it is emptied at the
     * start of every getCategories call.
     */
    public ArrayList<LockCategory> categories;
    public final Storage storage;
    public final DataSource dataSource;
    public final MutableLiveData<Status> statusLiveData;
    public LockCategoriesViewModel(LiveRepository repository, Storage storage, DataSource dataSource) {
        super();
        this.repository = repository;
        this.storage = storage;
        this.dataSource = dataSource;
        this.categories = new ArrayList<>();
        this.statusLiveData = new MutableLiveData<>();
    }

    // Reloads the categories from the repository and delivers them through the returned LiveData.
    public final LiveData<List<LockCategory>> getCategories() {
        // A fresh LiveData per call, so each caller sees only the result of its own load; it holds
        // no value until the coroutine delivers the list.
        MutableLiveData<List<LockCategory>> liveData = new MutableLiveData<>();
        this.categories.clear();
        // Runs in viewModelScope, so the load is cancelled when this view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.b, CoroutineStart.DEFAULT,
                new LoadCategoriesCoroutine(this, liveData, null));
        return liveData;
    }


    public final void updateLockCategory(LockCategory category, boolean lock) {
        String id = category.getCategoryId();
        String text = category.getCategoryName();
        // A category without a name throws NullPointerException here, before any coroutine starts.
        Intrinsics.checkNotNull(text);
        LiveCategoriesModel model = new LiveCategoriesModel(id, text, lock);
        // Unlike getCategories, this launches in a scope from StringDecoder.coroutineScope, not
        // viewModelScope.
        BuildersKt.launch(StringDecoder.coroutineScope(Dispatchers.b), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new UpdateLockCategoryCoroutine(this, model, null));
    }


}
