/*
 * Loads the lock categories for LockCategoriesViewModel as a resumable coroutine state machine.
 * The first run asks the view model's repository for live categories and may suspend. Once the
 * list arrives, either at once or on resume, each LiveCategoriesModel becomes a LockCategory. Each
 * one is inserted into the view model's shared categories list, and that list is passed to the
 * LiveData's j method.
 */
package com.velvenor.app.ui.lockCategories;

import androidx.lifecycle.MutableLiveData;

import com.velvenor.app.data.model.LockCategory;
import com.velvenor.app.data.model.live.LiveCategoriesModel;

import decoder.StringDecoder;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velvenor.app.ui.lockCategories.LockCategoriesViewModel$getCategories$1", f = "LockCategoriesViewModel.kt", l = {47}, m = "invokeSuspend")
public final class LoadCategoriesCoroutine extends SuspendLambda implements Function2 {

    // Resume point: 0 means the repository has not been called yet, 1 means its result is being
    // delivered, and any other value throws.
    public int label;
    public final LockCategoriesViewModel viewModel;
    public final MutableLiveData<List<LockCategory>> liveData;


    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each new instance starts at label 0 with the same view model and LiveData, so no resume
        // state carries over between launches.
        return (Continuation<Unit>) (Continuation) new LoadCategoriesCoroutine(this.viewModel, this.liveData, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = label;
        if (state != 0) {
            if (state != 1) {
                // Reached only when label holds something other than 0 or 1.
                throw new IllegalStateException(StringDecoder.decodeKeyed(4, ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // Set before the call so that if it suspends, the next invokeSuspend takes the state-1
            // branch and treats result as the category list.
            label = 1;
            result = viewModel.repository.getLiveCategories(this);
            if (result == suspended) {
                return suspended;
            }
        }
        List list = (List) result;
        // Inserts by index, which relies on getCategories having cleared the list before launch;
        // for 3 models the new entries land at 0, 1 and 2, ahead of anything left in the list.
        for (int i = 0; i < list.size(); i++) {
            viewModel.categories.add(i,
                    new LockCategory(((LiveCategoriesModel) list.get(i)).getCategoryId(),
                    ((LiveCategoriesModel) list.get(i)).getCategoryName(),
                    ((LiveCategoriesModel) list.get(i)).isLocked(), null, 8, null));
        }
        liveData.j(viewModel.categories);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Builds a new instance bound to the given completion and runs its first step right away
        // with Unit as the result.
        return new LoadCategoriesCoroutine(viewModel, liveData, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    public LoadCategoriesCoroutine(LockCategoriesViewModel viewModel, MutableLiveData<List<LockCategory>> liveData,
            Continuation<? super LoadCategoriesCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.liveData = liveData;
    }
}
