/*
 * Supplies RecyclerView rows in one of two modes, chosen by the constructor used. Mode 0 shows at
 * most one OtdFeed section from content. That section has a date, a horizontal article list run by
 * a nested ItemListAdapter built with the ArticleFragmentMapper in source, and up to two event
 * rows added by hand; setData decides whether the section exists. Mode 1 shows one row per
 * ChatMessage in the list held in source, with the author name colored from a hash of the name. In
 * j the mode alone picks the layout and holder, whatever view type is passed.
 */
package app.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.chat.ArticleItemHolder;
import app.model.ChatMessage;
import app.model.OtdEvent;
import app.model.OtdFeed;
import app.ui.DelegatingClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.ixtanex.djnow.R;

import x1.K_2;
import x1.i0_2;

// Mode 0 shows a single feed section, mode 1 a list of chat messages.
public final class SectionAdapter extends K_2 {
    /**
     * 0 for the feed section and 1 for chat messages. It is fixed by the constructor used.
     */
    public final int mode;
    /**
     * Holds the ArticleFragmentMapper in mode 0. In mode 1 it starts as an empty ArrayList, whose
     * size c reports and whose elements i casts to ChatMessage.
     */
    public final Object source;
    /**
     * Holds an OtdFeed or null in mode 0, and in mode 1 the HashSet created by the constructor.
     */
    public Object content;

    public SectionAdapter(ArticleFragmentMapper articleFragmentMapper) {
        super();
        this.mode = 0;
        this.source = articleFragmentMapper;
    }

    public SectionAdapter() {
        super();
        this.mode = 1;
        this.source = new ArrayList<>();
        this.content = new HashSet<>();
    }

    @Override  // x1.K_2
    public final int c() {
        switch(this.mode) {
            case 0:
                // Mode 0 gives 1 only while a feed is kept, and setData keeps only feeds that have
                // articles or events.
                return ((OtdFeed) this.content) != null ? 1 : 0;
            default:
                return ((ArrayList) this.source).size();
        }
    }

    @Override  // x1.K_2
    public final void i(i0_2 recyclerViewHolder0, int v) {
        switch(this.mode) {
            case 0: {
                TopicViewHolder topicViewHolder0 = (TopicViewHolder)recyclerViewHolder0;
                OtdFeed otdFeed0 = (OtdFeed)this.content;
                if(otdFeed0 != null) {
                    X1.i_2 binding = topicViewHolder0.binding;
                    ((TextView)binding.n).setText(otdFeed0.date);
                    RecyclerView recyclerView0 = (RecyclerView)binding.p;
                    ArrayList arrayList0 = otdFeed0.articles;
                    // The article list is visible only when the feed has articles. An empty list
                    // hides it and leaves the nested adapter's items from any earlier bind in
                    // place.
                    recyclerView0.setVisibility(arrayList0.isEmpty() ^ true ? 0 : 8);
                    if(!arrayList0.isEmpty()) {
                        LinearLayout linearLayout0 = (LinearLayout)binding.m;
                        // The horizontal LinearLayoutManager is set only once, because a recycled
                        // row keeps the one set on its first bind.
                        if(recyclerView0.getLayoutManager() == null) {
                            recyclerView0.setLayoutManager(new LinearLayoutManager(linearLayout0.getContext(), 0, false));
                        }
                        RecyclerView.Adapter adapter = recyclerView0.getAdapter();
                        ItemListAdapter itemListAdapter0 = null;
                        // A recycled row reuses its ItemListAdapter. A new one is created and
                        // attached only when the RecyclerView has no adapter of that type.
                        if(adapter instanceof ItemListAdapter) {
                            itemListAdapter0 = (ItemListAdapter)adapter;
                        }
                        if(itemListAdapter0 == null) {
                            itemListAdapter0 = new ItemListAdapter(((ArticleFragmentMapper)this.source));
                            recyclerView0.setAdapter(itemListAdapter0);
                        }
                        ArrayList arrayList1 = itemListAdapter0.items;
                        // The nested items are replaced rather than appended before f() is called
                        // on the nested adapter.
                        arrayList1.clear();
                        arrayList1.addAll(arrayList0);
                        itemListAdapter0.f();
                    }
                    ((LinearLayout)binding.o).removeAllViews();
                    // Rows from an earlier bind were removed just above, so rebinding a recycled
                    // row does not stack old rows. At most the first two events are shown, so five
                    // events give two rows, and no events hides the container.
                    List list0 = CollectionsKt.take(otdFeed0.events, 2);
                    ((LinearLayout)binding.o).setVisibility((list0.isEmpty() ^ true ? 0 : 8));
                    LayoutInflater layoutInflater0 = LayoutInflater.from(((LinearLayout)binding.m).getContext());
                    for(Object object0: list0) {
                        OtdEvent otdEvent0 = (OtdEvent)object0;
                        // Each event row is inflated without being attached, then filled and
                        // added. A row missing eventText or eventYear throws with the first
                        // missing ID.
                        View view0 = layoutInflater0.inflate(R.layout.item_otd_event, ((LinearLayout)binding.o), false);
                        int v1 = R.id.eventText;
                        TextView textView0 = (TextView)ViewBindings.findChildViewById(view0, R.id.eventText);
                        if(textView0 != null) {
                            v1 = R.id.eventYear;
                            TextView textView1 = (TextView)ViewBindings.findChildViewById(view0, R.id.eventYear);
                            if(textView1 != null) {
                                LinearLayout linearLayout1 = (LinearLayout)view0;
                                textView1.setText(otdEvent0.year);
                                textView0.setText(otdEvent0.text);
                                // Only rows for which StringsKt.isBlank returns false on the url get a
                                // click listener. Freshly inflated rows start without one.
                                if(!StringsKt.isBlank(otdEvent0.url)) {
                                    linearLayout1.setOnClickListener(new DelegatingClickListener(5, otdEvent0));
                                }
                                ((LinearLayout)binding.o).addView(linearLayout1);
                                continue;
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: " + view0.getResources().getResourceName(v1));
                    }
                }
                break;
            }
            default: {
                X1.i_2 binding = ((ArticleItemHolder)recyclerViewHolder0).binding;
                ChatMessage chatMessage0 = (ChatMessage)((ArrayList)this.source).get(v);
                // Derive a stable hue from the name.
                int v2 = 0;
                // Each step keeps the value in 0 to 359, so it cannot overflow. For the name "Al":
                // 65 % 360 = 65, then (65 * 31 + 108) % 360 = 323.
                for(int v3 = 0; v3 < chatMessage0.name.length(); ++v3) {
                    v2 = (v2 * 0x1F + chatMessage0.name.charAt(v3)) % 360;
                }
                // The hue from the name is combined with fixed saturation 0.62 and value 0.55, so
                // the same name always gets the same color.
                float[] arr_f = {((float)v2), 0.62f, 0.55f};
                int v4 = Color.HSVToColor(arr_f);
                ((TextView)binding.p).setText(chatMessage0.name);
                ((TextView)binding.p).setTextColor(v4);
                ((TextView)binding.n).setVisibility((chatMessage0.source.equals("arliai") ? 0 : 8));
                ((TextView)binding.o).setText(chatMessage0.body);
            }
        }
    }

    @Override  // x1.K_2
    public final i0_2 j(ViewGroup viewGroup0, int v) {
        // The row kind comes from mode, not from v. Each branch stores the ID it is about to look
        // up in v1, so the exception after the switch names the first missing child, such as
        // otdEvents when the date is found but the events container is not.
        int v1;
        View view0;
        switch(this.mode) {
            case 0: {
                view0 = LayoutInflater.from(viewGroup0.getContext()).inflate(R.layout.item_otd, viewGroup0, false);
                v1 = R.id.otdDate;
                TextView textView0 = (TextView)ViewBindings.findChildViewById(view0, R.id.otdDate);
                if(textView0 != null) {
                    v1 = R.id.otdEvents;
                    LinearLayout linearLayout0 = (LinearLayout)ViewBindings.findChildViewById(view0, R.id.otdEvents);
                    if(linearLayout0 != null) {
                        v1 = R.id.otdList;
                        RecyclerView recyclerView0 = (RecyclerView)ViewBindings.findChildViewById(view0, R.id.otdList);
                        if(recyclerView0 != null) {
                            return new TopicViewHolder(new X1.i_2(((LinearLayout)view0), textView0, linearLayout0, recyclerView0));
                        }
                    }
                }
                break;
            }
            default: {
                // Mode 1 checks badge, body and author in that order and wraps them in an
                // ArticleItemHolder.
                view0 = LayoutInflater.from(viewGroup0.getContext()).inflate(R.layout.item_chat, viewGroup0, false);
                v1 = R.id.badge;
                TextView textView1 = (TextView)ViewBindings.findChildViewById(view0, R.id.badge);
                if(textView1 != null) {
                    v1 = R.id.body;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view0, R.id.body);
                    if(textView2 != null) {
                        v1 = R.id.author;
                        TextView textView3 = (TextView)ViewBindings.findChildViewById(view0, R.id.author);
                        if(textView3 != null) {
                            X1.i_2 binding = new X1.i_2(((LinearLayout)view0), textView1, textView2, textView3);
                            return new ArticleItemHolder(binding);
                        }
                    }
                }
                break;
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view0.getResources().getResourceName(v1));
    }

    /**
     * Reads content as an OtdFeed, so this fits mode 0. A feed with neither articles nor events
     * counts as null: 0 articles with 1 event is kept, while 0 with 0 is dropped. The before and
     * after states then pick the call: kept to dropped calls a.f(0, 1), dropped to kept calls
     * a.e(0, 1), kept to kept calls a.d(0, 1), and none to none calls nothing.
     */
    public void setData(OtdFeed otdFeed0) {
        boolean z = ((OtdFeed)this.content) != null;
        if(otdFeed0 != null && (!otdFeed0.articles.isEmpty() || !otdFeed0.events.isEmpty())) {
            this.content = otdFeed0;
        }
        else {
            otdFeed0 = null;
            this.content = null;
        }
        boolean z1 = otdFeed0 != null;
        if(z && !z1) {
            this.a.f(0, 1);
            return;
        }
        if(!z && z1) {
            this.a.e(0, 1);
            return;
        }
        if(z1) {
            this.a.d(0, 1);
        }
    }
}
