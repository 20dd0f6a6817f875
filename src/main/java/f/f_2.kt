// androidx.activity's ActivityResultRegistryOwner under its R8 name: d = activityResultRegistry.
package f

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner

typealias f_2 = ActivityResultRegistryOwner

/** activityResultRegistry */
fun ActivityResultRegistryOwner.d(): ActivityResultRegistry = activityResultRegistry
