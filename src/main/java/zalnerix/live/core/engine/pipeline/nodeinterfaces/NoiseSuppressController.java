/*
 * Core noise suppression levels, which MNoiseSuppressController.Level maps one-to-one by name.
 */
package zalnerix.live.core.engine.pipeline.nodeinterfaces;

/**
 * A node whose noise suppression can be set to one of the core levels.
 */
public interface NoiseSuppressController {
    enum NoiseSuppressLevel {
        LOW,
        MEDIUM,
        HIGH,
        MAX,
        PRO_MAX
    }
}
