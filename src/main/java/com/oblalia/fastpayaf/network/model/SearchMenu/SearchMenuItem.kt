/*
 * Pairs an Int id and label with a Drawable icon and a separate matchString text.
 */
package com.oblalia.fastpayaf.network.model.SearchMenu

import android.graphics.drawable.Drawable

data class SearchMenuItem(val id:Int,val label:String,val drawable: Drawable,val matchString:String)
