// Stand-in for BasePopup (razerdp.basepopup.BasePopupWindow): only the members this app calls; a full-window PopupWindow over the activity.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final FrameLayout mRoot;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mGravity = Gravity.CENTER;
    private boolean mOutSideDismiss = true;

    /** The content is made here, so subclasses can look up views right after super(context). */
    public BasePopupWindow(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mRoot.setBackground(new ColorDrawable(0x99000000));
        mRoot.setOnClickListener(v -> {
            if (mOutSideDismiss) {
                dismiss();
            }
        });
        mContentView = onCreateContentView();
        mContentView.setClickable(true);
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        mRoot.addView(mContentView, lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) lp
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyGravity();
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        applyGravity();
        return this;
    }

    private void applyGravity() {
        ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = mGravity;
        mContentView.requestLayout();
    }

    protected Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f, to = in ? 1f : 0f;
        Animation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    /** Shows the content over the activity window the context belongs to. */
    public void showPopupWindow() {
        Activity activity = activity(mContext);
        if (mPopupWindow.isShowing() || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            mContentView.startAnimation(animation);
        }
    }

    /**
     * The popup closes at once, because this stub never calls onCreateDismissAnimation, whereas
     * BasePopup plays that animation before the window goes away.
     */
    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
