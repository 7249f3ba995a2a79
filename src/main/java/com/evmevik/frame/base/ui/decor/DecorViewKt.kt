package com.evmevik.frame.base.ui.decor
