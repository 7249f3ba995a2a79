package zalnerix.live.sdk.interfaces.context;

import java.io.Serializable;

/**
 * 纯接口，以提供给不同操作实现。避免直接使用impl下的实现类。
 */
public interface MContext extends Serializable {
}
