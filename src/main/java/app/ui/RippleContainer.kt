/*
 * Zero-size ViewGroup that pools RippleHostView children and binds each key to one of them,
 * keeping the key-to-view and view-to-key maps in step. bindView returns the view already bound to
 * the key if there is one, otherwise a spare view. Failing that, it grows the pool up to poolSize
 * views, then reuses views round-robin by nextIndex, evicting and resetting each view's previous
 * owner.
 */
package app.ui

import android.content.Context
import android.view.ViewGroup
import compose.ripple.RippleHostMap
import cloud.ralvifen.password.R

class RippleContainer(context: Context) : ViewGroup(context) {
    private val poolSize = 5
    private val activeViews = ArrayList<RippleHostView>()
    private val spareViews = ArrayList<RippleHostView>()
    private val slotCache = RippleHostMap(12)
    private var nextIndex = 0


    /**
     * Starts with one view that is both active and spare, so the first unbound key takes it and
     * new views begin at index 1.
     */
    init {
        clipChildren = false
        val first = RippleHostView(context)
        addView(first)
        activeViews.add(first)
        spareViews.add(first)
        nextIndex = 1
        setTag(R.id._boundary_pool_layout, true)
    }

    @Suppress("UNCHECKED_CAST")
    fun bindView(key: RippleHostKey): RippleHostView {
        val cache = slotCache
        (cache.forwardMap as LinkedHashMap<RippleHostKey, RippleHostView>)[key]?.let { return it }

        val reusable = spareViews.removeFirstOrNull()
        // Key-to-view and view-to-key maps, kept in step with each other
        val viewsByKey = cache.forwardMap as LinkedHashMap<RippleHostKey, RippleHostView>
        val keysByView = cache.reverseMap as LinkedHashMap<RippleHostView, RippleHostKey>
        val target: RippleHostView
        if (reusable != null) {
            target = reusable
        } else {
            val index = nextIndex
            val cacheViews = activeViews
            // With poolSize 5 and the seeded view, later new keys create views at indices 1 to 4;
            // nextIndex then wraps to 0 and existing views are reused.
            if (index > cacheViews.lastIndex) {
                target = RippleHostView(context)
                addView(target)
                cacheViews.add(target)
            } else {
                target = cacheViews[nextIndex]
                // The reused view's previous key gets onEvicted and is dropped from both maps
                // before the view is reset.
                keysByView[target]?.let { oldKey ->
                    oldKey.onEvicted()
                    viewsByKey[oldKey]?.let { keysByView.remove(it) }
                    viewsByKey.remove(oldKey)
                    target.reset()
                }
            }
            // Round-robin over the pool once it is full
            val next = nextIndex
            nextIndex = if (next < poolSize - 1) next + 1 else 0
        }
        viewsByKey[key] = target
        keysByView[target] = key
        return target
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) { }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        setMeasuredDimension(0, 0)
    }

    override fun requestLayout() { }
}
