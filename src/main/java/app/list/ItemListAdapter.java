/*
 * Shows OtdArticle rows, each as an ItemHolder built from the item_otd_article layout.
 * SectionAdapter fills the public items list and then calls f(). c reports the list's size, j
 * inflates a row and checks its children, and i fills that row from the article at the given
 * position, loading an image when one is set. The ArticleFragmentMapper given at construction is
 * kept in onClick, and each row's click listener receives this adapter and its article.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.model.OtdArticle;
import app.news.ui.ViewClickHandler;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import org.ixtanex.djnow.R;

import x1.K_2;
import x1.i0_2;

public final class ItemListAdapter extends K_2 {
    public final ArticleFragmentMapper onClick;
    /**
     * Untyped list: i casts each element to OtdArticle, so an element of any other type fails when
     * its row is bound.
     */
    public final ArrayList items;

    public ItemListAdapter(ArticleFragmentMapper articleFragmentMapper0) {
        super();
        this.onClick = articleFragmentMapper0;
        this.items = new ArrayList<>();
    }

    @Override  // x1.K_2
    public final int c() {
        return this.items.size();
    }

    @Override  // x1.K_2
    public final void i(i0_2 recyclerViewHolder0, int v) {
        X1.i_2 binding = ((ItemHolder)recyclerViewHolder0).binding;
        OtdArticle otdArticle0 = (OtdArticle)this.items.get(v);
        TextView textView0 = (TextView)binding.p;
        int v1 = otdArticle0.yearsAgo;
        LinearLayout linearLayout0 = (LinearLayout)binding.m;
        // A positive yearsAgo selects a plural form of years_ago with the count as its argument,
        // so 3 formats the quantity string for 3. Zero or a negative value shows the article's
        // category instead.
        String s = v1 <= 0 ? otdArticle0.category : linearLayout0.getContext().getResources().getQuantityString(R.plurals.years_ago, v1, new Object[]{v1});
        textView0.setText(s);
        ((TextView)binding.o).setText(otdArticle0.title);
        ImageView imageView0 = (ImageView)binding.n;
        String s1 = otdArticle0.image;
        // The image is hidden and no load starts when StringsKt.isBlank returns true for the image.
        imageView0.setVisibility((!StringsKt.isBlank(s1) ? 0 : 8));
        if(!StringsKt.isBlank(s1)) {
            c2.k imageLoader0 = c2.a_2.a(imageView0.getContext());
            m2.h_2 imageRequest$Builder0 = new m2.h_2(imageView0.getContext());
            imageRequest$Builder0.c = s1;
            imageRequest$Builder0.c(imageView0);
            imageRequest$Builder0.b();
            imageLoader0.b(imageRequest$Builder0.a());
        }
        linearLayout0.setOnClickListener(new ViewClickHandler(this, 5, otdArticle0));
    }

    @Override  // x1.K_2
    public final i0_2 j(ViewGroup viewGroup0, int v) {
        // Before each lookup its ID is stored in v1, so the exception names the first missing
        // child. For example, it names otdTitle when the image is found but the title is not.
        View view0 = LayoutInflater.from(viewGroup0.getContext()).inflate(R.layout.item_otd_article, viewGroup0, false);
        int v1 = R.id.otdImage;
        ImageView imageView0 = (ImageView)ViewBindings.findChildViewById(view0, R.id.otdImage);
        if(imageView0 != null) {
            v1 = R.id.otdTitle;
            TextView textView0 = (TextView)ViewBindings.findChildViewById(view0, R.id.otdTitle);
            if(textView0 != null) {
                v1 = R.id.otdYears;
                TextView textView1 = (TextView)ViewBindings.findChildViewById(view0, R.id.otdYears);
                if(textView1 != null) {
                    return new ItemHolder(new X1.i_2(((LinearLayout)view0), imageView0, textView0, textView1));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view0.getResources().getResourceName(v1));
    }
}
