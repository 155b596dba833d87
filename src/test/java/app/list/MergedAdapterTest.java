/*
 * Checks that MergedAdapter, given three sub adapters, shows their rows one after another in a
 * RecyclerView and follows their changes. The chat section is filled before the list is attached,
 * and the promo and comments sections afterwards. Then the promo is cleared and a comment removed.
 * Each time, assertRows lays the list out at a fixed size and reads the texts of every row.
 */
package app.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ChatMessage;
import app.model.Comment;
import app.model.Promo;
import app.player.ui.ArticleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import x1.K_2;

/** MergedAdapter mode 1: three sub adapters shown in order, their changes followed. */
@RunWith(RobolectricTestRunner.class)
public class MergedAdapterTest {

    @Test
    public void mergedAdapterShowsItsAdaptersInOrderAndFollowsTheirChanges() {
        SectionAdapter chat = new SectionAdapter();
        ((ArrayList) chat.source).add(new ChatMessage(1, 1, "Ann", "hello", "user"));
        MergedAdapter promo = new MergedAdapter();
        ArticleAdapter comments = new ArticleAdapter();
        MergedAdapter merged = new MergedAdapter(new K_2[]{chat, promo, comments});
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Without an item animator, removed rows leave at the next layout instead of lingering
        // while they animate out, so the child count matches the rows.
        list.setItemAnimator(null);
        list.setAdapter(merged);

        promo.setData(new Promo("p1", "", "Big promo", "", "", "", "https://x.example", ""));
        comments.submitList(Arrays.asList(new Comment("Bob", "first", 0, "user"), new Comment("Cy", "second", 0, "user")));
        assertRows(list, "hello", "Big promo", "first", "second");

        // Setting null drops the promo row.
        promo.setData(null);
        // The shortened comment list is not in getCurrentList at once, so the loop idles the main
        // looper and sleeps, up to 50 times or about one second, until the list has one item.
        comments.submitList(Arrays.asList(new Comment("Cy", "second", 0, "user")));
        for (int i = 0; i < 50 && comments.getCurrentList().size() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertRows(list, "hello", "second");
        // A chat row and a comment row get different view types, so the merged adapter keeps its
        // sections' types apart.
        assertTrue(merged.getItemViewType(0) != merged.getItemViewType(1));
    }

    /** Lays the list out and checks that row i holds the text expected[i]. */
    private static void assertRows(RecyclerView list, String... expected) {
        // A fixed 1080 by 4000 pixel size lets the few rows here all be laid out at once, so the
        // child count equals the row count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(expected.length, list.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            assertTrue(texts + " lacks " + expected[i], texts.contains(expected[i]));
        }
    }

    /**
     * Collects, depth first, the text of each TextView in the row, so a row matches if any of its
     * texts equals the expected one.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
