package app.list;

import org.ixtanex.djnow.news.ArticleActivity;

import app.model.ArticleSource;

import kotlin.Unit;

public final class ArticleOpenAction implements p3.a_2 {
    public final ArticleActivity activity;
    public final ArticleSource data;

    public ArticleOpenAction(ArticleActivity articleActivity, ArticleSource articleSource) {
        this.activity = articleActivity;
        this.data = articleSource;
    }

    @Override
    public final Object a() {
        int i = ArticleActivity.REQUEST_CODE;
        String url = this.data.url;
        this.activity.openUrl(url);
        return Unit.INSTANCE;
    }
}
