package com.lorvetor.feature_common_base.utils

private object ParserDataIgnoreHandler : (String) -> Unit {

    /**
     * Plain string messages are dropped without any handling.
     */
    override fun invoke(message: String) {
        // Raw string messages are ignored
    }

}
