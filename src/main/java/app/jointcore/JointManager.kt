/*
 * Holds one process-wide registry, built from AppJoint.get() when the object is first used.
 */
package app.jointcore

import com.evmevik.appjoint.AppJoint
import store.JointStore

/**
 * The app joint's registry: the implementation classes and the cached instances of the services.
 */
object JointManager {
    val registry: Registry = Registry(AppJoint.get())

    class Registry(appJoint: AppJoint) {
        // Null when AppJoint has no instance map.
        val jointStore: JointStore? = appJoint.instanceMap?.let { JointStore(it) }

        val implementations = appJoint.classMap
    }
}
