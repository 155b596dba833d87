/*
 * Keeps the state of a suspended Updater.refresh call, holding the Updater and a GameRepository
 * across suspensions; invokeSuspend re-enters refresh with this object.
 */
package data.repo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
  public Updater L$0;
    public GameRepository L$1;
    public Object result;
    public int label;
  public final Updater this$0;

  public UpdateContinuation(Updater gameRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gameRepository;
    }

  @Override
  public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(null, this);
    }
}
