// Material NavigationBarView.OnItemSelectedListener (merged lambda, mode 7): shows the chosen tab's fragment.
package A0;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationBarView;

import app.games.ui.GameListFragment;
import app.player.PlayerActivity;
import app.ui.control.DetailFragment;

import org.ixtanex.djnow.R;

public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {

    public final int mode;
    public final Object host;

    public NavItemSelectedListener(int i, Object obj) {
        this.mode = i;
        this.host = obj;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        switch (this.mode) {
            default:
                int id = item.getItemId();
                Fragment fragment = id == R.id.nav_news ? new app.list.ArticleListFragment()
                        : id == R.id.nav_games ? new GameListFragment()
                        : id == R.id.nav_live_tv ? new app.news.ui.ArticleListFragment()
                        : id == R.id.nav_more ? new DetailFragment() : new PlayerActivity();
                ((FragmentActivity) this.host).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, fragment).commit();
                return true;
        }
    }
}
