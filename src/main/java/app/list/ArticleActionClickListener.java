/*
 * Click handler shared by an article row's views: the type fixed at construction picks the
 * callback, with 0 passing the article to the adapter's onArticleClick and every other value
 * passing it to onShareClick.
 */
package app.list;

import android.view.View;

import app.model.Article;

public final class ArticleActionClickListener implements View.OnClickListener {
    public final int type;
    public final ArticleAdapter adapter;
    public final Article article;

    public ArticleActionClickListener(ArticleAdapter articleAdapter, Article article, int i) {
        this.type = i;
        this.adapter = articleAdapter;
        this.article = article;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.adapter.onArticleClick.invoke(this.article);
                return;
            default:
                this.adapter.onShareClick.invoke(this.article);
                return;
        }
    }
}
