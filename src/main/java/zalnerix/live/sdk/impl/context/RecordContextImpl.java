package zalnerix.live.sdk.impl.context;

import zalnerix.live.sdk.interfaces.context.MRecordContext;

/**
 * 实现类，实现{@link MRecordContext}
 */
public class RecordContextImpl implements MRecordContext {

}
