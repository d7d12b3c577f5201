/*
 * Saves one category's lock change through the repository as a two-state resumable coroutine. The
 * first run sets label to 1 and calls updateLiveCategory with the model it was built with. If that
 * call suspends, the suspension marker is returned, and a later resume in state 1 only checks the
 * result for failure. The repository's return value is never used, and the coroutine ends with
 * Unit. create and invoke each build a fresh instance with the same view model and model, starting
 * from label 0.
 */
package com.velvenor.app.ui.lockCategories;

import com.velvenor.app.data.model.live.LiveCategoriesModel;

import decoder.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velvenor.app.ui.lockCategories.LockCategoriesViewModel$updateLockCategory$1", f = "LockCategoriesViewModel.kt", l = {65}, m = "invokeSuspend")
public final class UpdateLockCategoryCoroutine extends SuspendLambda implements Function2 {
    // 0 before the repository call, 1 after it; anything else throws.
    public int label;
    public final LockCategoriesViewModel viewModel;
    public final LiveCategoriesModel model;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateLockCategoryCoroutine(this.viewModel, this.model, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decodeKeyed(158, ""));
            }
            // A failure delivered on resume is rethrown here, so a repository error ends the
            // coroutine with that exception.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            label = 1;
            // Only checked for suspension; a value returned straight away is discarded.
            if (viewModel.repository.updateLiveCategory(model, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new UpdateLockCategoryCoroutine(viewModel, model, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    public UpdateLockCategoryCoroutine(LockCategoriesViewModel viewModel, LiveCategoriesModel model,
            Continuation<? super UpdateLockCategoryCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.model = model;
    }
}
