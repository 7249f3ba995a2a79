package core;

import provider.Provider;

/**
 * 空对象默认实现
 */
public final class EmptyProvider implements Provider {}
