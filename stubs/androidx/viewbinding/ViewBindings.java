// Stand-in for androidx.viewbinding:viewbinding (androidx.viewbinding.ViewBindings), which no package
// registry reachable from this build serves. It holds only the member this project calls: the
// binding classes in the databinding package look up their views with findChildViewById().
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the view with the given id among the root's children: each direct child's subtree is
     * searched with findViewById, in child order. The root itself is not matched.
     *
     * @return the view found, or null when the root is not a ViewGroup or no child holds the id
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
