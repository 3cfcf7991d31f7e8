/*
 * Holds a drawer entry's name and icon, plus a notification flag that only the three-argument
 * constructor can set.
 */
package com.selrizo.document_reader_lib.dataType

class HomeDrawerItemParser {
    val name : String
    val icon : Int
    var isNotificationPresent : Boolean =false
        private set

    constructor(name : String,icon :  Int){
        this.name=name
        this.icon=icon
    }


    constructor(name : String,icon :  Int,notificationAvailable: Int){
        this.name=name
        this.icon=icon
        // Any count above zero sets the flag; zero or a negative count leaves it false.
        this.isNotificationPresent =notificationAvailable>0
    }

    var tagName : String? =null
}
