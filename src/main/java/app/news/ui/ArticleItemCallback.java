package app.news.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.model.Article;
import app.model.Comment;
import app.model.EpgEntry;
import app.model.Game;

/**
 * List diffing by mode: 1 games and 2 articles are the same item by slug, 3 comments by time and
 * name, 4 schedule entries by start; contents are compared with equals (value classes).
 */
public final class ArticleItemCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int mode;

    public ArticleItemCallback(int i) {
        this.mode = i;
    }

    @Override
    public final boolean areItemsTheSame(T oldItem, T newItem) {
        switch (this.mode) {
            case 1:
                return ((Game) oldItem).slug.equals(((Game) newItem).slug);
            case 2:
                return ((Article) oldItem).slug.equals(((Article) newItem).slug);
            case 3:
                return ((Comment) oldItem).ts == ((Comment) newItem).ts && ((Comment) oldItem).name.equals(((Comment) newItem).name);
            default:
                return ((EpgEntry) oldItem).start == ((EpgEntry) newItem).start;
        }
    }

    @Override
    public final boolean areContentsTheSame(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }
}
