/*
 * Keeps the state of a suspended GameRepository.sync call: cache, request, source, group and an
 * int held across suspension points. invokeSuspend stores the result, flags the label and
 * re-enters sync.
 */
package data.repo;

import cache.Cache;
import cache.Group;
import requests.Request;
import requests.Source;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
  public GameRepository L$0;
    public Cache L$1;
    public Request L$2;
    public Object L$3;
    public Source L$4;
    public Group L$5;
    public int I$0;
    public Object result;
    public int label;
  public final GameRepository this$0;

  public SyncContinuation(GameRepository gameRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gameRepository;
    }

  @Override
  public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(null, null, null, null, null, this);
    }
}
