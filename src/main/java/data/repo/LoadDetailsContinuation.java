/*
 * Keeps the state of a suspended GameRepository.loadDetails call: the L$ fields hold its request,
 * values and callbacks across suspension points. invokeSuspend stores the result, flags the label
 * and re-enters loadDetails with this object.
 */
package data.repo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import requests.Request;

import runtime.Callback;

public final class LoadDetailsContinuation extends ContinuationImpl {
  public GameRepository L$0;
    public Request L$1;
    public Object L$2;
    public Object L$3;
    public Callback L$4;
    public Callback L$5;
    public Callback L$6;
    public Callback L$7;
    public Object result;
    public int label;
  public final GameRepository this$0;

  public LoadDetailsContinuation(GameRepository gameRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gameRepository;
    }

  @Override
  public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GameRepository.loadDetails(this.this$0, null, null, null, null, this);
    }
}
