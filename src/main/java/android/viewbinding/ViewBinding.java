package android.viewbinding;

import android.view.View;

/** Stand-in for the one interface of com.android.databinding:viewbinding, which is not served. */
public interface ViewBinding {
    View getRoot();
}
