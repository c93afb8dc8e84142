/*
 * Wraps an inflated onboarding layout whose root view is itself a FragmentContainerView. bind
 * casts that view and exposes it twice, as root and as container, and inflate builds the view and
 * then delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.resources.Layout;
import androidx.viewbinding.ViewBinding;

public final class TopicOnboardingContentBinding implements ViewBinding {
    public final FragmentContainerView root;

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public static TopicOnboardingContentBinding bind(@NonNull final View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A view of any other class makes this cast throw ClassCastException.
        final FragmentContainerView fragmentContainerView = (FragmentContainerView)view;
        // The same object fills both fields, so root and container are always identical.
        return new TopicOnboardingContentBinding(fragmentContainerView, fragmentContainerView);
    }
    
    public TopicOnboardingContentBinding(@NonNull final FragmentContainerView root, @NonNull final FragmentContainerView container) {
        this.root = root;
        this.container = container;
    }
    
    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return this.root;
    }
    
    @NonNull
    public static TopicOnboardingContentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // The view is attached by hand below rather than by the inflater; when b is true,
        // viewGroup must be non-null or addView throws.
        final View inflate = layoutInflater.inflate(Layout.view_topic_onboarding_content_fragment, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
