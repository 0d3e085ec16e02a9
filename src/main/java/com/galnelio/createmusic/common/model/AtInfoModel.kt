package com.galnelio.createmusic.common.model

import java.io.Serializable

/**
 * An @ mention: location and length mark the span in the text, userId the target; userName starts
 * empty until set.
 */
class AtInfoModel(private val location:Int, private val length:Int, private val userId:String): Serializable {
    private var userName: String = ""

    fun getLength():Int{
        return length
    }
    fun getLocation():Int{
        return location
    }
    fun getUserId():String{
        return userId
    }


    fun getUserName():String{
         return  userName
    }

    fun setUserName(name:String){
        userName = name
    }



}
