package app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The game screen's views that its web clients read; f4.GameBinding is the whole binding. */
public class GameBinding {
    public final FrameLayout customViewContainer;
    public final ProgressBar loading;

    public GameBinding(FrameLayout customViewContainer, ProgressBar loading) {
        this.customViewContainer = customViewContainer;
        this.loading = loading;
    }
}
