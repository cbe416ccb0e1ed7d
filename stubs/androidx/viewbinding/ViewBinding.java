// Stand-in for androidx.viewbinding:viewbinding (androidx.viewbinding.ViewBinding), which no package
// registry reachable from this build serves. It holds only the members this project calls: the
// binding classes in the databinding package implement getRoot().
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
