package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Chris Banes' PullToRefresh library (served only as an apklib of sources): a vertical
 * container whose header label shows the last-updated text above the refreshable view; a refresh
 * (setRefreshing, as a pull ends) tells the listeners, onRefreshComplete ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY }

    public enum State { RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /** The labels of the loading header. */
    public interface ILoadingLayout {
        void setLastUpdatedLabel(CharSequence label);
    }

    private final T refreshableView;
    private final TextView header;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    /**
     * Reads no ptr attributes such as ptrMode from attrs, which the library does, so XML settings
     * have no effect.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        addHeader(header);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Puts the loading header above the refreshable view. */
    protected void addHeader(View header) {
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return label -> header.setText(label);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /**
     * A refresh starts only through this call, since the stub handles no touches, unlike the
     * library, which refreshes when a pull is released far enough.
     */
    public final void setRefreshing() {
        if (isRefreshing()) return;
        if (onPullEventListener != null) onPullEventListener.onPullEvent(this, State.PULL_TO_REFRESH, Mode.PULL_FROM_START);
        state = State.REFRESHING;
        header.setVisibility(VISIBLE);
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
    }

    public final void onRefreshComplete() {
        state = State.RESET;
        header.setVisibility(GONE);
    }
}
