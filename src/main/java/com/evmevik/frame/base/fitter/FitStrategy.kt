package com.evmevik.frame.base.fitter

/**
 * activity适配的策略,用来指定某个界面使用不同的适配模式,默认使用的是
 * config.fitConfig.defaultMode的模式,如果设置此注解,则使用此模式来等比例dp转换
 * 例如:
 * <code>
 * @FitStrategy(Mode.WIDTH)
 * </code>
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class FitStrategy(val value: Mode)
