/*
 * Click handler for the article screen whose constructor type picks the action: 0 toggles the
 * activity's favorite controller, and any other value starts a coroutine on the activity's
 * lifecycle scope that runs LoadFavoriteContinuation for the current slug.
 */
package app.list;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.ixtanex.djnow.news.ArticleActivity;

public final class ArticleClickListener implements View.OnClickListener {
    public final int type;
    public final ArticleActivity activity;

    public ArticleClickListener(ArticleActivity articleActivity, int i) {
        this.type = i;
        this.activity = articleActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int i = ArticleActivity.REQUEST_CODE;
                this.activity.getFavoriteController().toggle();
                return;
            default:
                ArticleActivity articleActivity = this.activity;
                String str = articleActivity.currentSlug;
                // The loading flag makes a tap do nothing while a load is in progress, and without
                // a slug there is nothing to load; the flag is set before the launch, so a second
                // tap before the coroutine starts is ignored too.
                if (str != null && !articleActivity.loading) {
                    articleActivity.loading = true;
                    articleActivity.pendingCount++;
                    articleActivity.showLoading();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(articleActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFavoriteContinuation(articleActivity, str, null));
                    return;
                }
                return;
        }
    }
}
