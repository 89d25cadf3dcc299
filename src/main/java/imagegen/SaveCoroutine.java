/*
 * Coroutine body that packs the view model, context, callback block and SaveHost into a new
 * SaveParams and passes it to ImageViewModel.save. invoke makes a fresh copy through create and
 * calls its invokeSuspend directly. As a result, save is called synchronously inside invoke and
 * the body never suspends.
 */
package imagegen;

import viewmodels.ImageViewModel;

import coroutines.CoroutineUtils;

import android.content.Context;

import com.drasaza.imagegenerator.activity.SaveHost;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutinestate.CoroutineState;

import lambdas.SuspendLambda;

import saving.SaveParams;

public final class	SaveCoroutine extends SuspendLambda implements Function2 {
    public final ImageViewModel viewModel;
    public final Context context;
    public final Function1 block;
    public final SaveHost activity;

    public	SaveCoroutine(final ImageViewModel viewModel,
                          final Context context,
                          final Function1 block,
                          final SaveHost activity,
                          final Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
        this.block = block;
        this.activity = activity;
    }

    /**
     * The value argument, the coroutine scope, is ignored; only the captured fields and the new
     * completion carry over.
     */
    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return (Continuation)(new SaveCoroutine(this.viewModel, this.context, this.block, this.activity, completion));
    }

    /**
     * Always returns Unit, whatever invokeSuspend produced; p1 and p2 must be a CoroutineScope and
     * a Continuation or the casts throw.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Unit result = Unit.INSTANCE;
        ((SaveCoroutine)create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(result);
        return(result);
    }

    @Override
    public final Object invokeSuspend(final Object it) {
        Object idx = CoroutineState.COROUTINE_SUSPENDED;

        CoroutineUtils.throwOnFailure(it);
        final SaveParams params = new SaveParams();
        params.viewModel = this.viewModel;
        params.context = this.context;
        params.block = this.block;
        params.activity = this.activity;
        // Each run builds its own SaveParams, so separate runs never share one parameter object.
        this.viewModel.save(params);
        return(Unit.INSTANCE);
    }
}
