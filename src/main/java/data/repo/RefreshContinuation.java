/*
 * Keeps the state of a suspended GameRepository.refresh call, holding the repository and Updater
 * across suspensions, and re-enters refresh with this object to resume it.
 */
package data.repo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
  public GameRepository L$0;
    public Updater L$1;
    public Object result;
    public int label;
  public final GameRepository this$0;

  public RefreshContinuation(GameRepository gameRepository, ContinuationImpl continuation) {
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
