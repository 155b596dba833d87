/*
 * Deferred action bound to an article screen and an ArticleSource: invoking it passes the source's
 * url to the activity's openUrl and returns Unit, so it fits any Function0 callback.
 */
package app.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.ixtanex.djnow.news.ArticleActivity;

import app.model.ArticleSource;

public final class ArticleOpenAction implements Function0 {
    public final ArticleActivity activity;
    public final ArticleSource data;

    public ArticleOpenAction(ArticleActivity articleActivity, ArticleSource articleSource) {
        this.activity = articleActivity;
        this.data = articleSource;
    }

    @Override
    public final Object invoke() {
        int i = ArticleActivity.REQUEST_CODE;
        String url = this.data.url;
        this.activity.openUrl(url);
        return Unit.INSTANCE;
    }
}
