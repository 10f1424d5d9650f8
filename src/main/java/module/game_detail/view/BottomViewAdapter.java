/*
 * Builds a padded white FrameLayout holding one DownloadProgressBar and hands it to
 * GameDetailWidget through the BottomView methods. getView and getViewLayoutParams place the bar,
 * setSoftData passes the game data to the button, and refresh acts on the button.
 */
package module.game_detail.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.game.proto.GameDetailProto;
import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.widget.GameDetailWidget;
import com.ll.llgame.view.widget.download.DownloadProgressBar;

/**
 * The bottom bar of the detail page: the game's download button. refresh() presses it, for pages
 * opened to start at once.
 */
public final class BottomViewAdapter implements GameDetailWidget.BottomView {
    private final FrameLayout root;
    private final DownloadProgressBar downloadButton;
    private GameDetailWidget.DetailHost host;

    public BottomViewAdapter(Context context) {
        root = new FrameLayout(context);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        // Horizontal padding is twice the vertical: 16 dp left and right, 8 dp top and bottom,
        // e.g. 48 and 24 px at density 3.
        root.setPadding(padding * 2, padding, padding * 2, padding);
        downloadButton = new DownloadProgressBar(context);
        // MATCH_PARENT width makes the button span the bar inside its padding.
        root.addView(downloadButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setHost(GameDetailWidget.DetailHost host) {
        this.host = host;
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public ViewGroup.LayoutParams getViewLayoutParams() {
        // A new params object on every call: the bar fills the width and is as tall as the button
        // plus its padding.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setSoftData(GameDetailProto.GameSoftDetail softData) {
        // The button keeps the game data; this class stores none of it itself.
        downloadButton.bindSoftData(softData);
    }

    @Override
    public void setSoftDataEx(GameDetailProto.GameExtraInfo softDataEx) {
    }

    @Override
    public void refresh() {
        // performClick runs the button's own click handling as if it were tapped, so whatever a
        // tap does also happens here.
        downloadButton.performClick();
    }
}
