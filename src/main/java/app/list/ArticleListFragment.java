/*
 * Shows one scrolling list made of on-this-day rows, promo rows and article rows, in that order,
 * with chips that select the source and a search box that filters it. The empty category and feed
 * category slugs load from the network through RefreshNewsContinuation, while __saved and __recent
 * read AppPreferences without any request. onCreateView builds the binding, onViewCreated wires
 * adapters and callbacks, then draws chips and starts the first load; updateList is the one place
 * that turns the chosen source and query into rows and empty text. binding exists only between
 * onCreateView and onDestroyView, and the methods that use it assert it is non-null, except
 * setContentShown.
 */
package app.list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.binding.ArticleListBinding;

import app.callback.RefreshListener;

import app.data.AppPreferences;

import app.model.Article;
import app.model.NewsCategory;
import app.model.NewsFeed;
import app.model.OtdFeed;
import app.model.Promo;

import app.news.ui.FavoriteChecker;
import app.news.ui.SearchWatcher;
import app.news.ui.ViewClickHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.ixtanex.djnow.R;
import org.ixtanex.djnow.news.ArticleActivity;

import x1.K_2;

public final class ArticleListFragment extends Fragment {
    /**
     * Non-null only while the view exists; checkNotNull on it throws if a method runs after
     * onDestroyView.
     */
    public ArticleListBinding binding;
    /**
     * These three adapters and prefs are assigned in onViewCreated; most reads go through checks
     * that throw while they are still null.
     */
    public ArticleAdapter adapter;
    public SectionAdapter otdAdapter;
    public MergedAdapter promoAdapter;
    public AppPreferences prefs;
    /**
     * Stays null until a feed is stored; meanwhile feed categories add no chips or colours and the
     * top list is empty.
     */
    public NewsFeed articleFeed;
    public OtdFeed otdItem;
    public Promo promoItem;
    /**
     * Set on the first promo launch and cleared nowhere in this class, so promos are requested at
     * most once per fragment instance.
     */
    public boolean promoLoaded;
    /**
     * Empty for the top stories, __saved or __recent for the local tabs, otherwise a feed category
     * slug; compared by exact string equality.
     */
    public String category = "";
    /**
     * Kept lower case by SearchWatcher, as matching lowercases the article text.
     */
    public String searchQuery = "";
    /**
     * Holds a Map from category slug to parsed colour int; ArticleFragmentMapper casts it back to
     * Map.
     */
    public Object categoryColors = MapsKt.emptyMap();

    public static final void loadCategoryColors(ArticleListFragment articleListFragment) {
        NewsFeed newsFeed = articleListFragment.articleFeed;
        if (newsFeed != null) {
            ArrayList arrayList = newsFeed.categories;
            // An empty category list leaves the previous map in place rather than clearing it.
            if (!arrayList.isEmpty()) {
                HashMap hashMap = new HashMap(arrayList.size());
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    NewsCategory newsCategory = (NewsCategory) it.next();
                    try {
                        // Color.parseColor throws on an unrecognised string and that category is
                        // then skipped; with colours "#FF0000" and "bogus", only the first slug
                        // gets an entry and the other falls back to the accent colour.
                        hashMap.put(newsCategory.slug, Integer.valueOf(Color.parseColor(newsCategory.color)));
                    } catch (Exception unused) {
                    }
                }
                // The map is swapped in whole after it is built, so readers never see it half
                // filled.
                articleListFragment.categoryColors = hashMap;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Opening an article rewrites the recent list in prefs, so the recent tab is rebuilt when
        // the screen comes back; prefs is null only before onViewCreated.
        if (this.prefs != null && Intrinsics.areEqual(this.category, "__recent")) {
            updateList(false);
        }
        // Rows are bound again so their stars show saves made on the article screen.
        if (this.adapter != null) this.adapter.notifyItemRangeChanged(0, this.adapter.getItemCount());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppPreferences appPreferences = AppPreferences.Companion.get(requireContext());
        this.prefs = appPreferences;
        // The article adapter receives mapper types 0, 1 and 2 (open, toggle saved, category
        // colour) plus a FavoriteChecker built around AppPreferences.isSaved, and the section
        // adapter receives type 3.
        this.adapter = new ArticleAdapter(new FavoriteChecker(1, appPreferences, AppPreferences.class, "isSaved", "isSaved(Ljava/lang/String;)Z", 0, 2), new ArticleFragmentMapper(this, 0), new ArticleFragmentMapper(this, 1), new ArticleFragmentMapper(this, 2));
        this.otdAdapter = new SectionAdapter(new ArticleFragmentMapper(this, 3));
        // promoAdapter is a MergedAdapter built with no child adapters; updateList fills it later
        // through setData.
        this.promoAdapter = new MergedAdapter();
        ArticleListBinding articleListBinding = this.binding;
        Intrinsics.checkNotNull(articleListBinding);
        // Orientation 1 is RecyclerView.VERTICAL, not reversed.
        articleListBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        ArticleListBinding articleListBinding2 = this.binding;
        Intrinsics.checkNotNull(articleListBinding2);
        SectionAdapter sectionAdapter = this.otdAdapter;
        if (sectionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otdAdapter");
            throw null;
        }
        MergedAdapter mergedAdapter = this.promoAdapter;
        if (mergedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promoAdapter");
            throw null;
        }
        ArticleAdapter articleAdapter = this.adapter;
        if (articleAdapter != null) {
            // Child order fixes row order: on-this-day rows first, then promo rows, then articles.
            articleListBinding2.recyclerView.setAdapter(new MergedAdapter(new K_2[]{sectionAdapter, mergedAdapter, articleAdapter}));
            ArticleListBinding articleListBinding3 = this.binding;
            Intrinsics.checkNotNull(articleListBinding3);
            articleListBinding3.refreshLayout.setColorSchemeResources(R.color.accent, R.color.orange);
            ArticleListBinding articleListBinding4 = this.binding;
            Intrinsics.checkNotNull(articleListBinding4);
            articleListBinding4.refreshLayout.setOnRefreshListener(new RefreshListener(14, this));
            ArticleListBinding articleListBinding5 = this.binding;
            Intrinsics.checkNotNull(articleListBinding5);
            articleListBinding5.searchInput.addTextChangedListener(new SearchWatcher(2, this));
            // Chips are drawn before the first load; on a fresh view the group is empty, so the
            // three fixed tabs are added here.
            updateChips();
            loadArticles(false);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final void updateChips() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArticleListBinding articleListBinding = this.binding;
        Intrinsics.checkNotNull(articleListBinding);
        // The fixed tabs are added only to an empty group, so later calls do not duplicate them.
        if (articleListBinding.chipGroup.getChildCount() == 0) {
            linkedHashMap.put("", getString(R.string.news_tab_top));
            linkedHashMap.put("__saved", getString(R.string.news_tab_saved));
            linkedHashMap.put("__recent", getString(R.string.news_tab_recent));
        }
        ArticleListBinding articleListBinding2 = this.binding;
        Intrinsics.checkNotNull(articleListBinding2);
        // Feed categories are added only while the group holds at most three chips. Example: the
        // first call with no feed adds 3 chips; after a feed with 5 categories, showFeed's call
        // sees 3 children and adds 5; any later call sees 8 and adds nothing.
        if (articleListBinding2.chipGroup.getChildCount() <= 3) {
            NewsFeed newsFeed = this.articleFeed;
            if (newsFeed != null) {
                Iterator it = newsFeed.categories.iterator();
                while (it.hasNext()) {
                    NewsCategory newsCategory = (NewsCategory) it.next();
                    linkedHashMap.put(newsCategory.slug, newsCategory.label);
                }
            }
        }
        // LinkedHashMap keeps insertion order, so fixed tabs come before categories, and a
        // category slug equal to a fixed key replaces that label in place instead of adding a
        // second chip.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            Chip chip = new Chip(requireContext(), null, 0);
            chip.setText(str2);
            chip.setCheckable(true);
            // Only the chip whose key equals the current category starts checked; the tag keeps
            // the key on the view.
            chip.setChecked(Intrinsics.areEqual(str, this.category));
            chip.setOnClickListener(new ViewClickHandler(this, 4, str));
            chip.setTag(str);
            ArticleListBinding articleListBinding3 = this.binding;
            Intrinsics.checkNotNull(articleListBinding3);
            articleListBinding3.chipGroup.addView(chip);
        }
    }

    public final void loadArticles(boolean z) {
        // Local tabs skip the network: the spinner is stopped, the hint is hidden (8 is View.GONE)
        // and the list is rebuilt from prefs.
        if (!Intrinsics.areEqual(this.category, "__saved") && !Intrinsics.areEqual(this.category, "__recent")) {
            ArticleListBinding articleListBinding = this.binding;
            Intrinsics.checkNotNull(articleListBinding);
            articleListBinding.refreshLayout.setRefreshing(true);
            // z is passed unchanged to RefreshNewsContinuation, which runs on the view lifecycle's
            // scope and so is cancelled when the view is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshNewsContinuation(this, z, null));
            return;
        }
        ArticleListBinding articleListBinding2 = this.binding;
        Intrinsics.checkNotNull(articleListBinding2);
        articleListBinding2.refreshLayout.setRefreshing(false);
        ArticleListBinding articleListBinding3 = this.binding;
        Intrinsics.checkNotNull(articleListBinding3);
        articleListBinding3.hintView.setVisibility(8);
        updateList(false);
    }

    public final void openArticle(String str, String str2, String str3) {
        startActivity(new Intent(requireContext(), ArticleActivity.class).putExtra("url", str).putExtra("title", str2).putExtra("slug", str3));
    }

    /** After a feed arrives: category colours and chips, and the loading hint goes. */
    public final void showFeed() {
        loadCategoryColors(this);
        updateChips();
        setContentShown(true);
    }

    /** The list with its on-this-day and promo rows, from the top. */
    public final void updateSections() {
        // true makes the ViewUpdateTask scroll the list back to position 0.
        updateList(true);
    }

    public final void setContentShown(boolean z) {
        // Also called after the view is gone (a cancelled load), when binding is null.
        ArticleListBinding articleListBinding = this.binding;
        if (articleListBinding != null) {
            // true hides the loading hint with View.GONE (8); false shows it with View.VISIBLE
            // (0).
            articleListBinding.hintView.setVisibility(z ? 8 : 0);
        }
    }

    /**
     * Rebuilds article, section and promo rows from category, searchQuery and the stored sources;
     * z goes to a ViewUpdateTask, which scrolls to the top when it runs with z true.
     */
    public final void updateList(boolean z) {
        List items;
        // Saved and recent lists are read fresh from prefs on every call, so edits made elsewhere
        // show up on the next rebuild.
        if (Intrinsics.areEqual(this.category, "__saved")) {
            AppPreferences appPreferences = this.prefs;
            if (appPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            items = appPreferences.getSavedArticles();
        } else if (Intrinsics.areEqual(this.category, "__recent")) {
            AppPreferences appPreferences = this.prefs;
            if (appPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            items = appPreferences.getRecentReadArticles();
        } else {
            NewsFeed newsFeed = this.articleFeed;
            if (newsFeed != null) {
                items = newsFeed.articles;
            } else {
                items = null;
            }
            // Without a feed, EmptyList.INSTANCE is used, so items is never null below.
            if (items == null) {
                items = EmptyList.INSTANCE;
            }
        }
        List list;
        // With an empty query the source list is shown as is. Otherwise an article passes if
        // StringsKt.contains accepts its title, or else its excerpt. Both are lowercased with Locale.ROOT,
        // so the result does not depend on the device locale.
        if (this.searchQuery.length() == 0) {
            list = items;
        } else {
            ArrayList arrayList = new ArrayList();
            // Example: the query "rain" passes "Heavy Rain" by its title; the excerpt is tested
            // only when the title fails, so an article is added at most once.
            for (Object obj : items) {
                Article article = (Article) obj;
                String str2 = article.title;
                Locale locale = Locale.ROOT;
                String lowerCase = str2.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                if (StringsKt.contains(lowerCase, this.searchQuery, false)) {
                    arrayList.add(obj);
                } else {
                    String lowerCase2 = article.excerpt.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                    if (StringsKt.contains(lowerCase2, this.searchQuery, false)) {
                        arrayList.add(obj);
                    }
                }
            }
            list = arrayList;
        }
        ArticleAdapter articleAdapter = this.adapter;
        if (articleAdapter != null) {
            articleAdapter.d.b(list, new ViewUpdateTask(z, this));
            // Section and promo rows are set only when StringsKt.isBlank accepts the category and no
            // search is active; otherwise both are cleared.
            if (StringsKt.isBlank(this.category) && searchQuery.length() == 0) {
                SectionAdapter sectionAdapter = this.otdAdapter;
                if (sectionAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("otdAdapter");
                    throw null;
                }
                sectionAdapter.setData(this.otdItem);
                MergedAdapter mergedAdapter = this.promoAdapter;
                if (mergedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("promoAdapter");
                    throw null;
                }
                mergedAdapter.setData(this.promoItem);
                // Promos are launched only the first time the top list is shown without a search.
                if (!this.promoLoaded) {
                    this.promoLoaded = true;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPromosContinuation(this, null));
                }
            } else {
                SectionAdapter sectionAdapter2 = this.otdAdapter;
                if (sectionAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("otdAdapter");
                    throw null;
                }
                sectionAdapter2.setData(null);
                MergedAdapter mergedAdapter2 = this.promoAdapter;
                if (mergedAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("promoAdapter");
                    throw null;
                }
                mergedAdapter2.setData(null);
            }
            ArticleListBinding articleListBinding = this.binding;
            Intrinsics.checkNotNull(articleListBinding);
            // The empty text is shown only when the filtered list is empty and the loading hint is
            // not visible, so the two never appear together.
            articleListBinding.emptyText.setVisibility(list.isEmpty() && articleListBinding.hintView.getVisibility() != 0 ? 0 : 8);
            ArticleListBinding articleListBinding2 = this.binding;
            Intrinsics.checkNotNull(articleListBinding2);
            // The message looks at the unfiltered source: a saved tab with nothing saved says
            // news_no_saved, but a saved tab whose items a search filters out says news_no_items.
            String string = getString(Intrinsics.areEqual(this.category, "__saved") && items.isEmpty() ? R.string.news_no_saved : Intrinsics.areEqual(this.category, "__recent") && items.isEmpty() ? R.string.news_no_recent : R.string.news_no_items);
            articleListBinding2.emptyText.setText(string);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_news, viewGroup, false);
        // i always names the view being looked up, so the exception below reports the first
        // missing id; views are checked in the order chipGroup, emptyText, statusText,
        // recyclerView, searchInput, swipeRefresh.
        int i = R.id.chipGroup;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(inflate, R.id.chipGroup);
        if (chipGroup != null) {
            i = R.id.emptyText;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.emptyText);
            if (textView != null) {
                i = R.id.statusText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.statusText);
                if (textView2 != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                    if (recyclerView != null) {
                        i = R.id.searchInput;
                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.searchInput);
                        if (editText != null) {
                            i = R.id.swipeRefresh;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipeRefresh);
                            if (swipeRefreshLayout != null) {
                                this.binding = new ArticleListBinding((LinearLayout) inflate, chipGroup, textView, textView2, recyclerView, editText, swipeRefreshLayout);
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree; later binding use must tolerate null, as
        // setContentShown and ViewUpdateTask do.
        this.binding = null;
    }
}
