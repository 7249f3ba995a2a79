/*
 * Reads dimensions and identifiers from the system's own resources; getDimenPixelSize maps
 * Resources.ID_NULL to 0 instead of querying.
 */
package com.evmevik.frame.base.ext

import android.content.res.Resources
import androidx.annotation.DimenRes

internal object SystemResources{
    fun getDimenPixelSize(@DimenRes id:Int):Int{
        if (id == Resources.ID_NULL){
            return 0
        }
        return Resources.getSystem().getDimensionPixelSize(id)
    }

    fun getResourceId(name:String,type: Res.Type):Int{
        return Resources.getSystem().getIdentifier(name,type.text,"android")
    }
}
