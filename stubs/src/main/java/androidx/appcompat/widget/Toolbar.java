// Stand-in for AndroidX AppCompat Toolbar (androidx.appcompat.widget): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/** A row: navigation button (once a listener is set), the title, then one clickable view per menu item. */
public class Toolbar extends LinearLayout {
    private final TextView mTitleView;
    private ImageButton mNavButton;
    private OnMenuItemClickListener mMenuItemClickListener;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are not read for a title or navigation icon here, unlike the AndroidX
     * Toolbar, which takes both from XML.
     */
    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitleView = new TextView(context);
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        if (mNavButton == null) {
            mNavButton = new ImageButton(getContext());
            mNavButton.setImageResource(android.R.drawable.ic_menu_revert);
            mNavButton.setContentDescription("Navigate up");
            addView(mNavButton, 0);
        }
        mNavButton.setOnClickListener(listener);
    }

    public void inflateMenu(int resId) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(resId, menu);
        // Each visible item becomes a plain TextView in the row, whatever its showAsAction.
        // AndroidX instead places items in an action menu view, with some of them in an overflow
        // menu.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView view = new TextView(getContext());
            view.setId(item.getItemId());
            view.setText(item.getTitle());
            view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            view.setOnClickListener(v -> {
                if (mMenuItemClickListener != null) {
                    mMenuItemClickListener.onMenuItemClick(item);
                }
            });
            addView(view);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
