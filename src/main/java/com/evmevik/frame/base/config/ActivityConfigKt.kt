package com.evmevik.frame.base.config
