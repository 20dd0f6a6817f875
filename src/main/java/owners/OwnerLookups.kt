package owners

import android.view.View
import androidx.lifecycle.LifecycleOwner

/** The steps of ViewTreeLifecycleOwner's lookup: a view's parent view, and the owner set on a view. */
object OwnerLookups {
    val PARENT: (View) -> View? = { view -> view.parent as? View }

    val OWNER: (View) -> LifecycleOwner? = { view ->
        view.getTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner) as? LifecycleOwner
    }
}
