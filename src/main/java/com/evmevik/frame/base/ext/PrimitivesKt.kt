package com.evmevik.frame.base.ext
