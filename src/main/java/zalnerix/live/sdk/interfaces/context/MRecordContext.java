package zalnerix.live.sdk.interfaces.context;

/**
 * 纯接口，以提供给不同操作实现。避免直接使用impl下的实现类。
 * 上下文类型：录制器中使用的上下文
 */
public interface MRecordContext extends MContext {

}
