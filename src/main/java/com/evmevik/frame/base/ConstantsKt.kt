package com.evmevik.frame.base
