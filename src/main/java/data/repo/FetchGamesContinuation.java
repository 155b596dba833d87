/*
 * Keeps the state of a suspended GameRepository.fetchGames call: the L$ and I$0 fields hold its
 * values across suspension points, and invokeSuspend re-enters fetchGames with this object so the
 * call resumes where it paused.
 */
package data.repo;

import app.flow.CacheKey;

import cache.Cache;
import cache.Group;
import requests.Request;
import requests.Source;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchGamesContinuation extends ContinuationImpl {
  public GameRepository L$0;
    public CacheKey L$1;
    public Cache L$2;
    public Request L$3;
    public Object L$4;
    public Source L$5;
    public Group L$6;
    public int I$0;
    public Object result;
    public int label;
  public final GameRepository this$0;

  public FetchGamesContinuation(GameRepository gameRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gameRepository;
    }

  @Override
  public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered function to reuse this continuation rather than create
        // a new one.
        this.label |= Integer.MIN_VALUE;
        return GameRepository.fetchGames(this.this$0, null, null, null, null, null, null, this);
    }
}
