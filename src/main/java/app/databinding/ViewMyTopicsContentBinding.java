/*
 * View binding for a layout whose root is itself a FragmentContainerView, so the same view is
 * exposed both as root and as fragmentContainer. inflate always inflates without attaching, adds
 * the view to the parent itself when asked, and then hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import app.resources.Layout;

public final class ViewMyTopicsContentBinding implements androidx.viewbinding.ViewBinding {
    public final FragmentContainerView fragmentContainer;
    public final FragmentContainerView root;

    public ViewMyTopicsContentBinding(FragmentContainerView rootView,
                                      FragmentContainerView fragmentContainer) {
        this.root = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return this.root;
    }

    public static ViewMyTopicsContentBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.view_my_topics_content_fragment, parent, false);
        // Attaching is done here rather than by the inflater, so bind receives the inflated root
        // in either case.
        if (attachToParent) {
            parent.addView(root);
        }
        return ViewMyTopicsContentBinding.bind(root);
    }

    public static ViewMyTopicsContentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast directly, so a root that is not a FragmentContainerView throws
        // ClassCastException.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new ViewMyTopicsContentBinding((FragmentContainerView) rootView, fragmentContainer);
    }

}
